/*
 * Loads each class named on the command line through CLoader and, unless -quiet is given, prints
 * its name and, on request, its declared constructors, fields and methods. Arguments are parsed
 * once into the four static flags before any class is loaded. The loop then handles each name on
 * its own. A name that cannot be found sets the exit code to 1 without stopping the rest. Under
 * -quiet nothing is printed, so only the exit status reports a missing class.
 */
import embl.ebi.tools.BaseCmdLine;
import embl.ebi.tools.CLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

//------------------------------------------------------------------------------
// TestCLoader
//------------------------------------------------------------------------------
/**
 *  An example/test for {@link embl.ebi.tools.CLoader} class.
 *  Prints information about a class: all of its fields, methods constructors.
 */

public class TestCLoader {
	/**
	 * Cleared by -quiet. It controls both the printing below and the CLoader debug setting.
	 */
	private static boolean verbose = true;
	private static boolean constructorsWanted = false;
	/**
	 * Each of these three flags is set by its own option or all together by -a, so options can be
	 * combined freely.
	 */
	private static boolean methodsWanted = false;
	private static boolean fieldsWanted = false;

		public static void main(String[] args){

		BaseCmdLine cmdLine = new BaseCmdLine(args, true);

		// -help is tested before -version, so when both are given only the usage text is shown.
		// Both exit with status 0 before any class is loaded.
		if (cmdLine.hasParam("-help")) {
			System.out.println
				("Usage:\n"
				 + "\tjava TestCLoader [options] class-name [class-name...]\n\n"
				 + "\twhere 'class-name' specifies a class to be loaded:\n"
				 + "\t\te.g.: embl.ebi.utils.CLoader, or\n"
				 + "\t\t      /home/user/classes/embl/ebi/utils/Cloader.class\n"
				 + "\tand where 'options' are:\n"
				 + "\t-c          ... display constructors of loaded classes\n"
				 + "\t-m          ... display methods of loaded classes\n"
				 + "\t-f          ... display fields of loaded classes\n"
				 + "\t-a          ... display all pieces as mentioned above\n"
				 + "\t-version    ... version of CLoader class\n"
				 + "\t-quiet      ... set only exit code to 1 if any class not found\n"
				 + "\t-help\n"
				 );
			System.exit(0);
		}
		if (cmdLine.hasParam("-version")) {
			System.out.println("Version $Id: CLoader.java,v 1.5 2002/01/20 16:29:13 devuser Exp $");
			System.exit(0);
		}

		if (cmdLine.hasOption("-quiet")) { verbose = false; }
		if (cmdLine.hasOption("-c")) { constructorsWanted = true; }
		if (cmdLine.hasOption("-m")) { methodsWanted = true; }
		if (cmdLine.hasOption("-f")) { fieldsWanted = true; }
		// -a only switches flags on. The print order below is always constructors, fields, then
		// methods, whatever order the options came in.
		if (cmdLine.hasOption("-a")) {
			fieldsWanted = true;
			methodsWanted = true;
			constructorsWanted = true;
		}

		CLoader cld = new CLoader();
		// The quiet setting is passed to the loader too, so its own debug output is suppressed
		// along with this program's.
		cld.setDebug(verbose);

        // let's try to load classes given
		int exitCode = 0;
		String sep = "**********";

		// Only ClassNotFoundException is caught inside the loop. Any other exception from
		// loadClass escapes main.
		for (int idx = 0; idx < cmdLine.params.length; idx++) {
			try {

				Class aClass = cld.loadClass(cmdLine.params[idx], true);

				if (verbose) { 
					System.out.println(sep + "\n* " + aClass.getName());

					// access constructors (if wanted)...
					if (constructorsWanted) {
						// getDeclared* returns members declared by the class itself, including
						// private ones, but not inherited ones.
						Constructor[] constructors = aClass.getDeclaredConstructors();
						System.out.println(sep + " [Constructors] " + sep);
						for (int ii = 0; ii < constructors.length; ii++) {
							System.out.println(constructors[ii].toString());
						}
					}

					// access fields (if wanted)...
					if (fieldsWanted) {
						Field[] fields = aClass.getDeclaredFields();
						System.out.println(sep + " [Fields] " + sep);
						for (int ii = 0; ii < fields.length; ii++) {
							System.out.println(fields[ii].toString());
						}
					}

					// access methods (if wanted)...
					if (methodsWanted) {
						Method[] methods = aClass.getDeclaredMethods();
						System.out.println(sep + " [Methods] " + sep);
						for (int ii = 0; ii < methods.length; ii++) {
							System.out.println(methods[ii].toString());
						}
					}
					System.out.println(sep);

				}
			}
		    catch (ClassNotFoundException ex) {
				if (verbose) { System.err.println("Error: " + ex.toString()); }
				// Once set, the exit code is never reset. For names A, missing B and C, C is still
				// printed and the program exits with 1.
				exitCode = 1;
		    }
		}
	    // exitCode only ever holds 0 or 1, so this maps it to the same process status.
	    System.exit(exitCode!=0 ? 1: 0);
	}
}
