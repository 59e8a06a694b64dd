package embl.ebi.tools;

//------------------------------------------------------------------------------
// BaseCmdLine
//------------------------------------------------------------------------------
/**
 *  The command-line arguments of a program. hasParam only looks;
 *  hasOption and getParam take the option, and its values, out of
 *  {@link #params}, which so keeps what no call has taken.
 */
public class BaseCmdLine {

	/** The arguments that no hasOption or getParam call has taken. */
	public String[] params;

	/** Whether option names ignore case. */
	boolean ignoreCase;

	//--------------------------------------------------------------------------
	public BaseCmdLine(final String[] args, final boolean ignoreCase) {
		params = args.clone();
		this.ignoreCase = ignoreCase;
	}

	//--------------------------------------------------------------------------
	int indexOf(final String name) {
		for (int i = 0; i < params.length; i++) {
			if (ignoreCase ? params[i].equalsIgnoreCase(name) : params[i].equals(name)) return i;
		}
		return -1;
	}

	//--------------------------------------------------------------------------
	/** Whether name is among the params; nothing is taken. */
	public boolean hasParam(final String name) {
		return indexOf(name) > -1;
	}

	//--------------------------------------------------------------------------
	/** Whether name is among the params; it is taken out of them. */
	public boolean hasOption(final String name) {
		final boolean found = hasParam(name);
		getParam(name, 0);
		return found;
	}

	//--------------------------------------------------------------------------
	/** The value that follows name, or null; both are taken out of the params. */
	public String getParam(final String name) {
		return getParam(name, 1)[0];
	}

	//--------------------------------------------------------------------------
	/**
	 * The n values that follow name, null where nothing follows (all null
	 * when name is not there); name and its values are taken out of the params.
	 */
	public String[] getParam(final String name, final int n) {
		final String[] values = new String[n];
		final int at = indexOf(name);
		if (at > -1) {
			final int end = Math.min(params.length, at + 1 + n);
			System.arraycopy(params, at + 1, values, 0, end - at - 1);
			final String[] rest = new String[params.length - (end - at)];
			System.arraycopy(params, 0, rest, 0, at);
			System.arraycopy(params, end, rest, at, params.length - end);
			params = rest;
		}
		return values;
	}
}
