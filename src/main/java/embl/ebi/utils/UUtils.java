package embl.ebi.utils;

import java.util.StringTokenizer;
import java.util.UUID;

//------------------------------------------------------------------------------
// UUtils
//------------------------------------------------------------------------------
/**
 *  Small general utilities.
 */
public class UUtils {

	//--------------------------------------------------------------------------
	/** Splits s at white space, by the rules of java.util.StringTokenizer. */
	public static String[] tokenize(final String s) {
		return tokenize(s, " \t\n\r\f");
	}

	//--------------------------------------------------------------------------
	/** Splits s at any of the characters of delims; empty tokens are left out. */
	public static String[] tokenize(final String s, final String delims) {
		final StringTokenizer st = new StringTokenizer(s, delims);
		final String[] tokens = new String[st.countTokens()];
		for (int i = 0; i < tokens.length; i++) {
			tokens[i] = st.nextToken();
		}
		return tokens;
	}

	//--------------------------------------------------------------------------
	/** True for null and for "". */
	public static boolean isEmpty(final String s) {
		return s == null || s.length() == 0;
	}

	//--------------------------------------------------------------------------
	/** The number in s; 0 for null or a non-number. */
	public static int toInt(final String s) {
		try {
			return Integer.parseInt(s);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}

	//--------------------------------------------------------------------------
	/** A string that no other call returns, in this run or any other. */
	public static String unique() {
		return UUID.randomUUID().toString();
	}
}
