package embl.ebi.tools;

import java.io.IOException;
import java.io.InputStream;

//------------------------------------------------------------------------------
// CatchOutputDefaultImpl
//------------------------------------------------------------------------------
/**
 *  Reads the output of a process on a thread of its own: run() reads the
 *  whole stream into a text that its owner gets afterwards by
 *  {@link #getOutput}. A subclass may read the stream in its own way.
 */
public class CatchOutputDefaultImpl implements Runnable {

	/** The stream to read. */
	protected InputStream processOutput;
	/** What went wrong while reading, or null. */
	protected String errorMessage;

	String output = "";

	//--------------------------------------------------------------------------
	public CatchOutputDefaultImpl(final InputStream stream) {
		processOutput = stream;
	}

	//--------------------------------------------------------------------------
	public void run() {
		try {
			output = new String(processOutput.readAllBytes());
		}
		catch (IOException e) {
			errorMessage = "Error by reading process output: " + e.toString();
		}
	}

	//--------------------------------------------------------------------------
	/** The text read, followed by the read error, if any. */
	public String getOutput() {
		return errorMessage == null ? output : output + errorMessage;
	}
}
