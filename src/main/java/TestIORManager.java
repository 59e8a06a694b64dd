/*
 * Starts a CORBA ORB and uses IORManager to resolve the object given with -obj, optionally through
 * a Naming Service. On success it prints the object's stringified reference and exits with 0. A
 * CUniException or CORBA SystemException prints its text to standard error and exits with 1. A
 * null result prints FAILED and leaves main without calling System.exit.
 */
import embl.ebi.corbatools.CUniException;
import embl.ebi.corbatools.IORManager;
import embl.ebi.corbatools.NSWrapper;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

//----------------------------------------------------------------------
// public class TestIORManager
//----------------------------------------------------------------------
/**
 *  An example/test for an {@link embl.ebi.corbatools.IORManager} class.
 *  Resolves an object and prints its stringified reference.
 *
 */

public class TestIORManager {

	/**
	 * Set to false by -noNS. The value is passed to resolveObj, which decides whether a Naming
	 * Service is used.
	 */
	private static boolean useNS = true;

	//------------------------------------------------------------------------------
	public static void main(final String[] args) {

		final embl.ebi.tools.BaseCmdLine cmdLine = new embl.ebi.tools.BaseCmdLine(args, true);

		if (cmdLine.hasParam("-help")) {
			// The Naming Service option names come from NSWrapper constants, so the help text
			// matches what NSWrapper accepts.
			System.out.println("Usage:\n"
							   + "\tjava TestIORManager [<find-arguments]> [<other-arguments>]\n\n"
							   + "\twhere <find-arguments> specify where is a Naming service:\n"
							   + "\t\t" + NSWrapper.NS_IOR  + " <ior of a Naming service>\n"
							   + "\t\t" + NSWrapper.NS_URL  + " <url/ior of a Naming service>\n"
							   + "\t\t" + NSWrapper.NS_NAME + " <name of a Naming service>\n"
							   + "\t\t(by default it uses name 'NameService')\n"
							   + "\tand where <other-arguments> mean:\n"
							   + "\t\t-obj <name>  ... resolve this object\n"
							   + "\t\t\twhere <name> can be IOR, URL, file, stringified\n"
							   + "\t\t\tobject name, or a 'native' object name\n"
							   + "\t\t-noNS        ... force not to use any Naming Service\n"
							   + "\t\t-version     ... version of IORManager class\n"
							   + "\t\t-help\n"
							   );
			System.exit(0);
		}

		if (cmdLine.hasParam("-version")) {
			msgln("Version $Id: IORManager.java,v 1.5 2002/02/10 19:03:42 devuser Exp $");
			System.exit(0);
		}

		if (cmdLine.hasParam("-noNS")) { useNS = false; }

		try {
			//------------------------------------------
			// initialize ORB
			msg("Initializing ORB..."); // not yet a printout about an error...

			// The ORB receives the full argument array, not only the params that BaseCmdLine kept.
			final ORB orb = ORB.init(args, new Properties());

			msgln("OK");

			//------------------------------------------
			// get object
			final IORManager iorM = new IORManager(cmdLine.params);

			msg("Resolving object...");
			final org.omg.CORBA.Object obj = iorM.resolveObj(orb, "-obj", useNS);

			if (obj == null) {
				msgln("FAILED (null returned)");
			}
			else {
				msgln("OK");
				try {
					msgln("This object was resolved:");
					System.out.println(orb.object_to_string(obj));
				}
				catch (Exception e) {
					// A failure to stringify is reported, but the program still exits with 0
					// below.
					msgln("Got an object - but failed to stringified it:\n\t" + e.toString());
				}
				System.exit(0);
			}
		}

		//------------------------------------------
		catch(CUniException e) {
			System.err.println("\n" + e.getMessage());
			System.exit(1);
		}
		catch (SystemException e) {
			System.err.println("\n" + e.toString());
			System.exit(1);
		}
		//----
	}

	/**
	 * msg and msgln differ only in the trailing newline, which lets progress text and its result
	 * share one line.
	 */
	private static void msg(final String text) {
		System.out.print(text);
	}
	private static void msgln(final String text) {
		System.out.println(text);
	}

} // end of class TestIORManager
