package embl.ebi.tools;

import embl.ebi.utils.GException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

//------------------------------------------------------------------------------
// InputStreamProvider
//------------------------------------------------------------------------------
/**
 *  An input stream whose bytes are what the subclass's {@link #write}
 *  writes; write runs on a thread of its own, started by the first read.
 *  The stream ends when write has closed its stream or returned; a
 *  GException from write reaches the reader as an IOException.
 */
public abstract class InputStreamProvider extends InputStream {

	final PipedInputStream in = new PipedInputStream();
	final PipedOutputStream out;
	Thread writer;
	volatile GException failure;

	//--------------------------------------------------------------------------
	public InputStreamProvider() throws IOException {
		out = new PipedOutputStream(in);
	}

	//--------------------------------------------------------------------------
	/** Writes the bytes of this stream into stream. */
	public abstract void write(OutputStream stream) throws GException;

	//--------------------------------------------------------------------------
	public int read() throws IOException {
		if (writer == null) {
			writer = new Thread(() -> {
				try {
					write(out);
				}
				catch (GException e) {
					failure = e;
				}
				finally {
					try {
						out.close();
					}
					catch (IOException e) {
						// closed already
					}
				}
			});
			writer.start();
		}
		final int c = in.read();
		if (c == -1 && failure != null) throw new IOException(failure.getMessage());
		return c;
	}
}
