package embl.ebi.tools;

import embl.ebi.utils.GException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//------------------------------------------------------------------------------
// Executor
//------------------------------------------------------------------------------
/**
 *  Starts an external program and controls it: its standard output is for
 *  the caller to read ({@link #getStdoutStream}), its standard error is read
 *  all the while by a {@link CatchOutputDefaultImpl}, so the program never
 *  blocks on it, and its standard input is fed from a given stream, or
 *  closed at once.
 */
public class Executor {

	Process process;
	CatchOutputDefaultImpl stderr;
	Thread stderrThread;

	//--------------------------------------------------------------------------
	/** Starts cmd with the environment env and an empty standard input. */
	public Executor(final String[] cmd, final String[] env) throws GException {
		this(cmd, env, null);
	}

	//--------------------------------------------------------------------------
	/**
	 * Starts cmd with the environment env; input is copied into its standard
	 * input on a thread of its own, which is closed at the end of input.
	 */
	public Executor(final String[] cmd, final String[] env, final InputStream input) throws GException {
		try {
			process = Runtime.getRuntime().exec(cmd, env);
		}
		catch (IOException e) {
			throw new GException("Cannot start " + cmd[0] + ": " + e.getMessage());
		}
		stderr = new CatchOutputDefaultImpl(process.getErrorStream());
		stderrThread = new Thread(stderr);
		stderrThread.start();

		final OutputStream stdin = process.getOutputStream();
		final Thread feeder = new Thread(() -> {
			try (stdin) {
				final byte[] buf = new byte[8192];
				int n;
				while (input != null && (n = input.read(buf)) > -1) {
					stdin.write(buf, 0, n);
					stdin.flush();
				}
			}
			catch (IOException e) {
				// the program has stopped reading
			}
		});
		// a feeder still waiting for input does not keep the caller alive
		feeder.setDaemon(true);
		feeder.start();
	}

	//--------------------------------------------------------------------------
	/** The program's standard output. */
	public InputStream getStdoutStream() {
		return process.getInputStream();
	}

	//--------------------------------------------------------------------------
	/** Waits for the program to end; its exit code. */
	public int waitFor() throws InterruptedException {
		final int code = process.waitFor();
		stderrThread.join();
		return code;
	}

	//--------------------------------------------------------------------------
	/** The whole text of the program's standard error (complete after waitFor). */
	public String getStderr() {
		return stderr.getOutput();
	}
}
