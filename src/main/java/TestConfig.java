//------------------------------------------------------------------------------
// TestConfig
//------------------------------------------------------------------------------
/**
 *  A debugging tool for class {@link embl.ebi.tools.Config}.
 */

public class TestConfig {
	/**
	 * When null, lookups go by bare name. Otherwise -x has set the qualified prefixes that
	 * print_it(String) passes to Config.
	 */
	static String[] prefixes = null;
	/**
	 * Set by -i. It must be set before the final loop, because print_it(String) reads it there.
	 */
	static boolean readAsInt = false;

	//--------------------------------------------------------------------------
	static void print_it(final java.util.Properties props) {
		embl.ebi.utils.HashUtils.printSorted(props);
	}

	//--------------------------------------------------------------------------
	static void print_it(final java.util.Enumeration en) {
		// Each element is cast to String, so a non-String name throws ClassCastException. Each
		// value is fetched again by name, without prefixes.
		while (en.hasMoreElements()) {
			final String name = (String) en.nextElement();
			System.out.println(name + " = " + embl.ebi.tools.Config.get(name));
		}
	}

	//--------------------------------------------------------------------------
	static void print_it(final String param) {
		// Chooses one of four Config calls from the two static settings. In integer mode,
		// 123456789 is the default that getInt returns, which the usage text says happens when the
		// property is missing or not numeric.
		if (prefixes == null) {
			if (readAsInt) {
				System.out.println(param + " = " + embl.ebi.tools.Config.getInt(param, 123456789));
			}
			else {
				System.out.println(param + " = " + embl.ebi.tools.Config.get(param));
			}
		}
		else {
			if (readAsInt) {
				System.out.println(param + " = " + embl.ebi.tools.Config.getInt(param, prefixes, 123456789));
			}
			else {
				System.out.println(param + " = " + embl.ebi.tools.Config.get(param, prefixes));
			}
		}
	}

	//--------------------------------------------------------------------------
	public static void main(final String[] args) {

		final embl.ebi.tools.BaseCmdLine cmdLine = new embl.ebi.tools.BaseCmdLine(args, true);

		// Running with no arguments also shows the usage and the configuration file path, then
		// exits with status 0.
		if (cmdLine.hasParam("-help") || cmdLine.hasParam("-h") || args.length==0) {
			System.out.println
				("Usage:\n"
				 + "\tjava TestConfig [options] [property-names]\n"
				 + "\twhich prints properties with given names, and\n"
				 + "\twhere options are:\n"
				 + "\t\t-a        ... print all properties\n"
				 + "\t\t-p <...>  ... print properties starting with given letters\n"
				 + "\t\t-e <name> ... report whether property 'name' exists\n"
				 + "\t\t-s        ... print all System properties\n"
				 + "\t\t              (which should prove that System properties were\n"
				 + "\t\t               also updated from the configuration file)\n"
				 + "\t\t-x <list> ... convert a comma-separated list into\n"
				 + "\t\t              a list of prefixes, and use them to find\n"
				 + "\t\t              qualified properties, for example use:\n"
				 + "\t\t     java -Dc=one -Da.c=two -Da.b.c=three TestConfig -x '' c\n"
				 + "\t\t     java -Dc=one -Da.c=two -Da.b.c=three TestConfig -x 'a' c\n"
				 + "\t\t     java -Dc=one -Da.c=two -Da.b.c=three TestConfig -x 'a,b' c\n"
				 + "\t\t-i        ... read given properties as numbers\n"
				 + "\t\t              (returns 123456789 if not found or not numeric\n"
				 + "\t\t-f        ... print a name of the used configuration file\n"
				 + "\t\t-j        ... show what Java properties can be used\n"
				 + "\t\t-version  ... version of the Config class\n"
				 + "\t\t-help\n"
				 );
			System.out.println("Configuration file in use (if exists): "
							   + embl.ebi.tools.Config.getConfigurationFile()
				);
			System.exit(0);
		}

		if (cmdLine.hasOption("-version") || cmdLine.hasOption("-v")) {
			System.out.println("Version $Id: Config.java,v 1.22 2002/02/10 19:03:44 devuser Exp $");
			System.exit(0);
		}
		String prefixNames;
		// The -x value is split on commas or spaces and turned into prefixes. For -x 'a,b' c,
		// Config.get("c", prefixes) is used. With no property names given, the prefixes are only
		// listed, one per line.
		if ((prefixNames = cmdLine.getParam("-x")) != null) {
			prefixes = embl.ebi.tools.Config.getPropertyNamePrefixes(embl.ebi.utils.UUtils.tokenize(prefixNames, ", "));
			if (cmdLine.params.length == 0) {
				System.out.println("Prefixes: \n\t" + embl.ebi.utils.StringUtils.join(prefixes, "\n\t"));
			}
		}
		if (cmdLine.hasOption("-f")) {
			System.out.println(embl.ebi.tools.Config.getConfigurationFile());
		}

		if (cmdLine.hasOption("-a")) {
			embl.ebi.tools.Config.listAll();
		}

		if (cmdLine.hasOption("-i")) {
			readAsInt = true;
		}

		String paramName;
		// Only reports whether the property exists. Its value is not printed.
		if ((paramName = cmdLine.getParam("-e")) != null) {
			System.out.println("Property '" + paramName + "' "
							   + (embl.ebi.tools.Config.exists(paramName) ? "exists" : "does not exist"));
		}

		if (cmdLine.hasOption("-s")) {
			// The return value is ignored. The call comes before the System properties are listed,
			// and the usage text says they are updated from the configuration file.
			embl.ebi.tools.Config.getConfigurationFile();
			System.getProperties().list(System.out);
		}

		if (cmdLine.hasOption("-j")) {
			System.out.println("cfg\t\t name of the configuration file");
			System.out.println("noErrOnCfg\t do not report errors");
			System.out.println("NO_STD_CFG\t do not load any found configuration file");
		}

		// A "-p" token (any case) among the params makes every later param a prefix for
		// getStartsWith. Each result goes to whichever print_it overload matches its type. The
		// program then exits, so names given before -p are never printed by the loop below.
		for (int ix = 0; ix < cmdLine.params.length; ix++) {
			if (cmdLine.params[ix].equalsIgnoreCase("-p")) {
				for (int jx = ix+1; jx < cmdLine.params.length; jx++) {
					print_it (embl.ebi.tools.Config.getStartsWith(cmdLine.params[jx]));
				}
				System.exit(0);
			}
		}

		// Reached only when no -p was present. Each name is printed with the current prefix and
		// integer settings.
		for (int i = 0; i < cmdLine.params.length; i++) {
			print_it(cmdLine.params[i]);
		}
	}
}
