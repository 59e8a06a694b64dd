/*
 * Formats each Log entry as one XML element: the log's name, the writer and the text are escaped,
 * and the date and type attributes are written only when Log passes a date.
 */
package embl.ebi.tools;

//------------------------------------------------------------------------------
// XMLLog
//------------------------------------------------------------------------------
/**
 *  A {@link Log} whose entries are XML elements:
 *  <tt>&lt;entry log="name" date="..." type="warning" who="..."&gt;text&lt;/entry&gt;</tt>.
 */
public class XMLLog extends Log {

	//--------------------------------------------------------------------------
	public XMLLog(final String name) {
		super(name);
	}

	//--------------------------------------------------------------------------
	protected String format(final String date, final String type, final String who, final String msg) {
		// Log passes a null date only when lognodecor is set, and then type is null too, so both
		// attributes drop out together; type is not escaped because it comes from Log's fixed list
		// of names.
		return "<entry log=\"" + escape(name) + "\""
			+ (date == null ? "" : " date=\"" + escape(date) + "\" type=\"" + type + "\"")
			+ " who=\"" + escape(who) + "\">" + escape(msg) + "</entry>";
	}

	//--------------------------------------------------------------------------
	static String escape(final String s) {
		// The & is replaced first; done later, the & of each inserted entity would be escaped
		// again, turning < into &amp;lt; instead of &lt;.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
