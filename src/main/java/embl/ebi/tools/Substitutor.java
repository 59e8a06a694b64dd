package embl.ebi.tools;

import embl.ebi.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//------------------------------------------------------------------------------
// Substitutor
//------------------------------------------------------------------------------
/**
 *  Puts values into a template and cuts the result into arguments.
 *  <p>
 *  The template is cut at the separator into parts. Each <tt>$name</tt>
 *  (letters, digits and '_') in a part is replaced by a value of name from
 *  the {@link ParameterAccessor}. A part comes out once for each value of
 *  its names (as often as the name with the most values has them, and at
 *  least once), the i-th time with the i-th value of each name, "" where a
 *  name has no i-th value. All is then cut at the separator into the
 *  arguments; empty ones are left out. For example the template
 *  <tt>-in=$f -v</tt>, with f given the values 1 and 2, gives the arguments
 *  <tt>-in=1</tt>, <tt>-in=2</tt> and <tt>-v</tt>.
 */
public class Substitutor {

	static final Pattern NAME = Pattern.compile("\\$(\\w+)");

	String template;
	String separator;
	ParameterAccessor accessor;
	boolean debug;

	//--------------------------------------------------------------------------
	public Substitutor(final String template, final String separator, final ParameterAccessor accessor) {
		this.template = template;
		this.separator = separator;
		this.accessor = accessor;
	}

	//--------------------------------------------------------------------------
	/** Whether to print each substitution. */
	public void setDebug(final boolean debug) {
		this.debug = debug;
	}

	//--------------------------------------------------------------------------
	/** The arguments made from the template. */
	public String[] process() {
		final StringBuilder result = new StringBuilder();
		for (String part : StringUtils.split(template, separator)) {
			final Matcher m = NAME.matcher(part);
			int count = 1;
			while (m.find()) {
				count = Math.max(count, accessor.getCount(m.group(1)));
			}
			for (int i = 0; i < count; i++) {
				m.reset();
				final StringBuilder buf = new StringBuilder();
				while (m.find()) {
					final String value = accessor.getValue(m.group(1), i);
					if (debug) System.out.println("$" + m.group(1) + " => '" + value + "'");
					m.appendReplacement(buf, Matcher.quoteReplacement(value));
				}
				m.appendTail(buf);
				result.append(buf).append(separator);
			}
		}
		return StringUtils.split(result.toString(), separator);
	}
}
