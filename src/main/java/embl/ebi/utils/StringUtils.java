package embl.ebi.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

//------------------------------------------------------------------------------
// StringUtils
//------------------------------------------------------------------------------
/**
 *  String helpers.
 */
public class StringUtils {

	//--------------------------------------------------------------------------
	/** s without the characters c at its start and at its end. */
	public static String stripChar(final char c, final String s) {
		int start = 0;
		int end = s.length();
		while (start < end && s.charAt(start) == c) start++;
		while (end > start && s.charAt(end - 1) == c) end--;
		return s.substring(start, end);
	}

	//--------------------------------------------------------------------------
	/** How many characters c stand in s before the index location. */
	public static int numBeforeLocation(final char c, final String s, final int location) {
		int count = 0;
		for (int i = 0; i < location && i < s.length(); i++) {
			if (s.charAt(i) == c) count++;
		}
		return count;
	}

	//--------------------------------------------------------------------------
	/** The indexes of c in s. */
	public static int[] positions(final char c, final String s) {
		final int[] found = new int[numBeforeLocation(c, s, s.length())];
		for (int i = 0, n = 0; n < found.length; i++) {
			if (s.charAt(i) == c) found[n++] = i;
		}
		return found;
	}

	//--------------------------------------------------------------------------
	/** s without any white space. */
	public static String removeWhites(final String s) {
		return s.replaceAll("\\s", "");
	}

	//--------------------------------------------------------------------------
	/** s with each occurrence of from replaced by to. */
	public static String replace(final String s, final String from, final String to) {
		return s.replace(from, to);
	}

	//--------------------------------------------------------------------------
	/** s without any occurrence of what. */
	public static String delete(final String s, final String what) {
		return replace(s, what, "");
	}

	//--------------------------------------------------------------------------
	/** The strings joined by one space. */
	public static String join(final String[] sa) {
		return join(sa, " ");
	}

	//--------------------------------------------------------------------------
	/** The strings joined by delim. */
	public static String join(final String[] sa, final String delim) {
		return String.join(delim, sa);
	}

	//--------------------------------------------------------------------------
	/** s without the characters at the given indexes; indexes outside s are ignored. */
	public static String removePositions(final String s, final int[] positions) {
		final boolean[] removed = new boolean[s.length()];
		for (int p : positions) {
			if (p >= 0 && p < removed.length) removed[p] = true;
		}
		final StringBuilder buf = new StringBuilder();
		for (int i = 0; i < removed.length; i++) {
			if (!removed[i]) buf.append(s.charAt(i));
		}
		return buf.toString();
	}

	//--------------------------------------------------------------------------
	/** s cut at each space; empty pieces are left out. */
	public static String[] split(final String s) {
		return split(s, " ");
	}

	//--------------------------------------------------------------------------
	/**
	 * s cut at each occurrence of the whole string delim (unlike
	 * UUtils.tokenize, which cuts at any of its characters); empty pieces
	 * are left out.
	 */
	public static String[] split(final String s, final String delim) {
		final List<String> pieces = new ArrayList<String>();
		for (String piece : s.split(Pattern.quote(delim))) {
			if (piece.length() > 0) pieces.add(piece);
		}
		return pieces.toArray(new String[0]);
	}

	//--------------------------------------------------------------------------
	/** The index of the n-th occurrence of what in s, searching from index from; -1 if none. */
	public static int nthIndexOf(final String s, final String what, final int n, final int from) {
		int pos = from - 1;
		for (int i = 0; i < n; i++) {
			pos = s.indexOf(what, pos + 1);
			if (pos < 0) return -1;
		}
		return pos;
	}

	//--------------------------------------------------------------------------
	/** The lines of msg, at most maxLines of them. */
	public static String[] customizeMsg(final String msg, final int maxLines) {
		final String[] lines = msg.split("\r?\n");
		return Arrays.copyOf(lines, Math.max(0, Math.min(maxLines, lines.length)));
	}
}
