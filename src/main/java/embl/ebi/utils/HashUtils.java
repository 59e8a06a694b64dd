package embl.ebi.utils;

import java.io.PrintStream;
import java.util.Properties;
import java.util.TreeSet;

//------------------------------------------------------------------------------
// HashUtils
//------------------------------------------------------------------------------
/**
 *  Utilities for hash tables.
 */
public class HashUtils {

	//--------------------------------------------------------------------------
	/** Prints props sorted by name to System.out, as "name = value". */
	public static void printSorted(final Properties props) {
		printSorted(props, System.out, 0, " = ");
	}

	//--------------------------------------------------------------------------
	/**
	 * Prints props sorted by name, a line each: the name, delim, the value;
	 * with verbose above 0 each line is indented by a tab.
	 */
	public static void printSorted(final Properties props, final PrintStream out,
								   final int verbose, final String delim) {
		for (String name : new TreeSet<String>(props.stringPropertyNames())) {
			out.println((verbose > 0 ? "\t" : "") + name + delim + props.getProperty(name));
		}
	}
}
