package embl.ebi.tools;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

//------------------------------------------------------------------------------
// Log
//------------------------------------------------------------------------------
/**
 *  A log: entries of type 0 message, 1 debug, 2 warning, 3 error and 4
 *  programming error, each with its date, its type, who wrote it and its
 *  text, in the form that a subclass gives them.
 *  <p>
 *  The entries are appended to the log file; its name "-" writes them to
 *  stdout (warnings and errors to stderr), "" writes nothing. Properties,
 *  read through {@link Config}: <tt>logfilename</tt> the default log file
 *  name ("-" when not set), <tt>lognodecor=true</tt> leaves out the date and
 *  the type, <tt>logignoredebug=true</tt> drops debug entries,
 *  <tt>logseparator</tt> is written after each entry (a newline when not
 *  set), <tt>logdateformat</tt> the date's SimpleDateFormat pattern.
 */
public abstract class Log {

	static final String[] TYPES = { "message", "debug", "warning", "error", "prgerr" };

	static String logFileName;

	/** The name of this log's owner. */
	protected String name;

	//--------------------------------------------------------------------------
	public Log(final String name) {
		this.name = name;
	}

	//--------------------------------------------------------------------------
	/** The log file name in use. */
	public static String getLogFileName() {
		if (logFileName == null) {
			logFileName = Config.get("logfilename");
			if (logFileName == null) logFileName = "-";
		}
		return logFileName;
	}

	//--------------------------------------------------------------------------
	public static void setLogFileName(final String fileName) {
		logFileName = fileName;
	}

	//--------------------------------------------------------------------------
	/** Writes an entry of the given type; its text as written ("" for a dropped one). */
	public String generalMsg(final int type, final String who, final String msg) {
		if (type == 1 && "true".equalsIgnoreCase(Config.get("logignoredebug"))) return "";
		String date = null;
		String typeName = null;
		if (!"true".equalsIgnoreCase(Config.get("lognodecor"))) {
			final String pattern = Config.get("logdateformat");
			date = new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern).format(new Date());
			typeName = TYPES[type];
		}
		final String separator = Config.get("logseparator");
		final String text = format(date, typeName, who, msg) + (separator == null ? "\n" : separator);

		final String fileName = getLogFileName();
		if (fileName.equals("-")) {
			(type >= 2 ? System.err : System.out).print(text);
		}
		else if (fileName.length() > 0) {
			try (FileWriter out = new FileWriter(fileName, true)) {
				out.write(text);
			}
			catch (IOException e) {
				System.err.println("Cannot write to log file " + fileName + ": " + e.getMessage());
			}
		}
		return text;
	}

	//--------------------------------------------------------------------------
	/** Writes a programming error entry; its text as written. */
	public String prgerr(final String who, final String msg) {
		return generalMsg(4, who, msg);
	}

	//--------------------------------------------------------------------------
	/** An entry; date and type are null when left out. */
	protected abstract String format(String date, String type, String who, String msg);
}
