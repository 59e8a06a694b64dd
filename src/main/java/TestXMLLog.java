/*
 * Writes test messages through an XMLLog instance, one for each message-type option given, and can
 * report the log file name in use. main assigns the static cmd before any message is written,
 * because _msg reads it to decide whether to echo the formatted text. A -f file name is applied
 * through Log before the messages, so they go to that file. Each message type maps to a numeric
 * code from 0 to 4 that is passed to _msg.
 */
import embl.ebi.tools.BaseCmdLine;
import embl.ebi.tools.Log;
import embl.ebi.tools.XMLLog;
import embl.ebi.utils.UUtils;

public class TestXMLLog {

    static String defaultMsg = "Hello World!";
    /**
     * Shared with _msg for its -a check, and null until main assigns it.
     */
    static BaseCmdLine cmd = null;

    public static void main(String[] args) {

        XMLLog log = new XMLLog("TestXMLLog");
        cmd = new BaseCmdLine(args, true);

        if (cmd.hasParam("-help") || cmd.hasParam("-h") || args.length == 0) {
            System.out.println("Usage:\n\tjava TestXMLLog [options] [message-type message]\n"
                    + "\t\tprints 'message' into a log file\n"
                    + "\twhere message types are\n"
                    + "\t\t-m  ... normal message\n"
                    + "\t\t-d  ... debug message\n"
                    + "\t\t-w  ... warning message\n"
                    + "\t\t-e  ... error message\n"
                    + "\t\t-p  ... programming error message\n"
                    + "\twhere options are\n"
                    + "\t\t-l        ... show what logfile name is in use\n"
                    + "\t\t-f < file> ... where to write message\n"
                    + "\t\t              (special names are:\n"
                    + "\t\t               -f -   ... stdout/stderr used\n"
                    + "\t\t               -f \"\"  ... no log output at all)\n"
                    + "\t\t-a        ... print also message how it is returned\n"
                    + "\t\t              from log methods\n"
                    + "\t\t-j        ... show what Java properties can be used\n"
                    + "\t\t-version  ... version of the XMLLog class\n"
                    + "\t\t-help\n");
            // The log file name is printed even with help, which shows the name in effect when no
            // -f is given.
            System.out.println("Log file in use: " + Log.getLogFileName());
            System.exit(0);
        }
        if (cmd.hasParam("-version")) {
            System.out.println("Version $Id: XMLLog.java,v 1.2 2000/07/06 19:43:59 jdoe Exp $");
            System.exit(0);
        }

        // set new log file name
        String filename;
        // This must run before the message calls below, or they would be written to the previous
        // log file.
        if ((filename = cmd.getParam("-f")) != null) Log.setLogFileName(filename);


        // write some messages (0 normal, 1 debug, 2 warning, 3 error, 4 programming error)
        if (cmd.hasParam("-m")) _msg(log, 0, cmd.getParam("-m"));
        // The checks run in a fixed order, so with several types given, the messages are logged in
        // the order normal, debug, warning, error, programming error.
        if (cmd.hasParam("-d")) _msg(log, 1, cmd.getParam("-d"));
        if (cmd.hasParam("-w")) _msg(log, 2, cmd.getParam("-w"));
        if (cmd.hasParam("-e")) _msg(log, 3, cmd.getParam("-e"));
        if (cmd.hasParam("-p")) _msg(log, 4, cmd.getParam("-p"));


        // extras
        if (cmd.hasParam("-l")) System.out.println(Log.getLogFileName());
        if (cmd.hasParam("-j")) {
            System.out.println("logfilename");
            System.out.println("lognodecor");
            System.out.println("logignoredebug");
            System.out.println("logseparator");
            System.out.println("logdateformat");
        }

        // The explicit exit ends the JVM once the last requested step is done.
        System.exit(0);
    }


    /**
     * Type 4 goes to prgerr and returns without echoing anything. Types 0 to 3 go through
     * generalMsg, whose returned string is printed only when -a was given. The user.name system
     * property is passed as the second argument, and defaultMsg replaces any text that
     * UUtils.isEmpty reports as empty.
     */
    static void _msg(Log log, int type, String m) {
        if (type == 4) {
            log.prgerr(System.getProperty("user.name"), UUtils.isEmpty(m) ? defaultMsg : m);
            return;
        }

        String msg = log.generalMsg(type, System.getProperty("user.name"), UUtils.isEmpty(m) ? defaultMsg : m);
        if (cmd.hasParam("-a")) System.out.print(msg);
    }

}
