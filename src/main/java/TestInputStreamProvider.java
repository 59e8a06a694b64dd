/*
 * Subclasses InputStreamProvider and supplies its data through write(), which copies lines typed
 * on standard input into the stream it is given and closes that stream at end of input. main uses
 * the provider itself as an InputStream, reading lines from it and echoing each one in quotes
 * until it returns null.
 */
import embl.ebi.tools.InputStreamProvider;
import embl.ebi.utils.GException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

//----------------------------------------------------------------------
// TestInputStreamProvider
//----------------------------------------------------------------------
/**
 *  A debugging main method for {@link embl.ebi.tools.InputStreamProvider}
 *  class.
 *
 */
public class TestInputStreamProvider
	extends InputStreamProvider {

	//-----------------------------------------------------------
	public void write(final OutputStream stream)
		throws GException {

		// The caller's stream is wrapped so that each line can be written with println.
		final PrintStream outStream = new PrintStream(stream);
		System.err.println("Type some text or ^D to end");
		final DataInputStream inStr = new DataInputStream(System.in);
		// Set to a non-null value so that the loop runs at least once.
		String line = "+";
		try {
			while (line != null) {
				line = inStr.readLine();
				if (line != null) {
					outStream.println(line);
				}
			}
			// The stream is closed only after standard input ends (^D), so everything typed has
			// been written before the close.
			stream.close();
        }
		catch (IOException e) {
			// The IOException is wrapped in a GException carrying its text, because the declared
			// signature allows only GException.
			throw new GException(e.toString());
		}
	}

	//-----------------------------------------------------------
	public static void main(final String[] args) throws Exception {

		final TestInputStreamProvider inStreamProvider
			= new TestInputStreamProvider();

		// The provider is read directly as an InputStream, and readLine returning null ends the
		// echo loop.
		final DataInputStream inStream = new DataInputStream(inStreamProvider);
		String line = inStream.readLine();
		while (line != null) {
			System.out.println("You typed: '" + line + "'");
			line = inStream.readLine();
		}
	}

	//-----------------------------------------------------------
	public TestInputStreamProvider() throws IOException {
		// The constructor declares IOException for whatever the superclass constructor can throw.
		super();
	}

} // end of class TestInputStreamProvider
