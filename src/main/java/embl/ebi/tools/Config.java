package embl.ebi.tools;

import embl.ebi.utils.FileUtils;
import embl.ebi.utils.GException;
import embl.ebi.utils.HashUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

//------------------------------------------------------------------------------
// Config
//------------------------------------------------------------------------------
/**
 *  The configuration: the properties of a configuration file, added on
 *  first use to the System properties (a property already set, e.g. by -D,
 *  keeps its value). Every lookup reads the System properties.
 *  <p>
 *  The file is the one that the property <tt>cfg</tt> names; else, unless
 *  the property <tt>NO_STD_CFG</tt> is set, {@link #STD_CFG} found in a
 *  directory of the classpath. A file that cannot be read is reported on
 *  stderr unless the property <tt>noErrOnCfg</tt> is set.
 */
public class Config {

	/** The name of the standard configuration file. */
	public static final String STD_CFG = "embl-ebi-tools.cfg";

	static String cfgFile = System.getProperty("cfg");
	static final Properties fileProps = new Properties();

	static {
		if (cfgFile == null && System.getProperty("NO_STD_CFG") == null) {
			try {
				cfgFile = FileUtils.resolvePathFromClassPath(STD_CFG);
			}
			catch (GException e) {
				// no standard file: nothing to load
			}
		}
		if (cfgFile != null) {
			try (FileInputStream in = new FileInputStream(cfgFile)) {
				fileProps.load(in);
				for (String name : fileProps.stringPropertyNames()) {
					if (System.getProperty(name) == null) System.setProperty(name, fileProps.getProperty(name));
				}
			}
			catch (IOException e) {
				if (System.getProperty("noErrOnCfg") == null) {
					System.err.println("Cannot read configuration file " + cfgFile + ": " + e.getMessage());
				}
				cfgFile = null;
			}
		}
	}

	//--------------------------------------------------------------------------
	/** The value of a property, or null. */
	public static String get(final String name) {
		return System.getProperty(name);
	}

	//--------------------------------------------------------------------------
	/** The value of the first of prefix + name that is set, or null. */
	public static String get(final String name, final String[] prefixes) {
		for (String prefix : prefixes) {
			final String value = get(prefix + name);
			if (value != null) return value;
		}
		return null;
	}

	//--------------------------------------------------------------------------
	/** The value of a property as a number; def when absent or not a number. */
	public static int getInt(final String name, final int def) {
		return toInt(get(name), def);
	}

	//--------------------------------------------------------------------------
	/** As {@link #get(String, String[])}, as a number; def when absent or not a number. */
	public static int getInt(final String name, final String[] prefixes, final int def) {
		return toInt(get(name, prefixes), def);
	}

	//--------------------------------------------------------------------------
	static int toInt(final String value, final int def) {
		try {
			return Integer.parseInt(value);
		}
		catch (NumberFormatException e) {
			return def;
		}
	}

	//--------------------------------------------------------------------------
	/** Whether a property is set. */
	public static boolean exists(final String name) {
		return get(name) != null;
	}

	//--------------------------------------------------------------------------
	/** The properties whose names start with letters. */
	public static Properties getStartsWith(final String letters) {
		final Properties found = new Properties();
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith(letters)) found.setProperty(name, get(name));
		}
		return found;
	}

	//--------------------------------------------------------------------------
	/** Prints the configuration file's properties, sorted. */
	public static void listAll() {
		HashUtils.printSorted(fileProps);
	}

	//--------------------------------------------------------------------------
	/** The configuration file in use, or null. */
	public static String getConfigurationFile() {
		return cfgFile;
	}

	//--------------------------------------------------------------------------
	/**
	 * The prefixes for names qualified by the given names, the most specific
	 * first: {"a", "b"} gives {"a.b.", "a.", ""}.
	 */
	public static String[] getPropertyNamePrefixes(final String[] names) {
		final String[] prefixes = new String[names.length + 1];
		prefixes[names.length] = "";
		for (int i = 0; i < names.length; i++) {
			prefixes[names.length - 1 - i] = prefixes[names.length - i] + names[i] + ".";
		}
		return prefixes;
	}
}
