/*
 * Runs an external program named on the command line through Executor. A PrintOutput thread copies
 * the program's standard output to the console. main waits for the program to end, then prints a
 * nonzero exit code and any captured standard error. Without -nofilter, this program's own
 * standard input is handed to Executor as the program's input. Help and version requests exit
 * before anything is started.
 */
import embl.ebi.tools.CatchOutputDefaultImpl;
import embl.ebi.tools.Executor;
import embl.ebi.utils.GException;
import embl.ebi.utils.UUtils;

import java.io.IOException;
import java.io.InputStream;

//------------------------------------------------------------------------------
// TestExecutor
//------------------------------------------------------------------------------

/**
 *  Test (example) task which demonstrates how to start, control, and a bit
 *  how to use an external ("native") program.
 *
 */

public class TestExecutor {

	public static void main(final String[] args) {

		boolean useInitialFilter = true;

		if (args.length == 0  ||
			args[0].equalsIgnoreCase("-help") ||
			args[0].equalsIgnoreCase("-h")) {
			System.out.println("Usage:\n"
							   + "\tjava TestExecutor [-nofilter] program [arguments...]\n"
							   + "\twhere 'program' will be executed with 'arguments'\n"
							   + "\t      on its command line.\n"
							   + "\tThe executed program will read from its standard input\n"
							   + "\tunless '-nofilter' option given.\n"
							   + "\nThe TestExecutor does not really do anything meaningfull,\n"
							   + "except it shows how to use classes Executor and CatchOutputDefaultImpl\n"
							   + "for starting and controlling external programs from Java."
							   );
			System.exit(0);
		}
		// Version is checked only in the first argument, so a program named -v cannot be run.
		if (args[0].equalsIgnoreCase("-v") ||
			args[0].equalsIgnoreCase("-version")) {
			System.out.println("$Id: Executor.java,v 1.5 2000/11/17 16:55:55 devuser Exp $");
			System.exit(0);
		}

		String cmd[];

		// -nofilter is stripped from the command. Given alone, main returns silently without
		// running anything.
		if (args[0].equalsIgnoreCase("-nofilter")) {
			if (args.length < 2) {
				return;
			}
			useInitialFilter = false;
			cmd = new String[args.length - 1];
			System.arraycopy(args, 1, cmd, 0, args.length - 1);
		}
		else {
			// Without -nofilter, all of args is the command, with args[0] as the program.
			cmd = args;
		}

		try {
			final String[] env = new String[] { };
			final Executor ex;
			if (useInitialFilter) {
				ex = new Executor(cmd, env, System.in);
			}
			else {
				ex = new Executor(cmd, env);
			}
			// The output thread is started before waitFor, so standard output is consumed while
			// the program runs.
			final PrintOutput pr = new PrintOutput(ex.getStdoutStream());
			final Thread pr_thread = new Thread(pr);
			pr_thread.start();

            final int exit_code = ex.waitFor();
			if (exit_code != 0) {
				System.err.println("Exit code: " + exit_code);
			}

            // Standard error is read only after the program has ended. Empty output is not
            // printed.
            final String errors = ex.getStderr();
			if (! UUtils.isEmpty(errors)) {
				System.err.println(errors);
			}
        }
		catch (GException ex) {
			System.err.println("ERROR: " + ex.getMessage());
		}
		catch (InterruptedException ex) {
		}
	}

	//--------------------------------------------------------------------------
	static class PrintOutput extends CatchOutputDefaultImpl {
		public void run() {
			int c;
			try {
				// Reads processOutput, which is inherited from CatchOutputDefaultImpl, one byte at
				// a time until end of stream. Each byte is printed as a char.
				while ((c = processOutput.read()) != -1) {
					System.out.print((char)c);
				}
            }
			catch (IOException e) {
				// A read failure is stored in the inherited errorMessage rather than thrown, since
				// run() cannot throw IOException.
				errorMessage = "Error by reading process output: " + e.toString();
			}
		}

        public PrintOutput(final InputStream stream) {
			super(stream);
		}

	} // end of class TestExecutor.PrintOutput

} // end of class TestExecutor
