/*
 * Small driver for two utilities. -u prints the requested number of strings from UUtils.unique,
 * and -s prints the JVM system properties in sorted order through HashUtils with the given
 * delimiter. Header text goes through msg and msgln, which print only while verbose is set, so
 * -quiet leaves just the data lines.
 */
import embl.ebi.tools.BaseCmdLine;
import embl.ebi.utils.HashUtils;
import embl.ebi.utils.UUtils;

public class TestTheRest {

    private static boolean verbose = true;

    public static void main(String[] args) {

        BaseCmdLine cmd = new BaseCmdLine(args, true);
        if (args.length == 0 || cmd.hasParam("-help") || cmd.hasParam("-h")) {
            System.out.println("Usage:\n\tjava TestTheRest [options] [...] \n\n"
                    + "\twhere 'options' are:\n"
                    + "\t-u <number> create <number> unique strings\n"
                    + "\t-s <delim>  print sorted System properties delimited by <delim>\n"
                    + "\n"
                    + "\t-quiet       no verbose messages\n"
                    + "\t-help");
            System.exit(0);
        }
        if (cmd.hasOption("-quiet") || cmd.hasOption("-q")) verbose = false;

        String param;

        // create unique strings
        if ((param = cmd.getParam("-u")) != null) {
            int count = UUtils.toInt(param);
            msgln(count + " unique strings:");
            // Post-decrement runs the body exactly count times, so zero or a negative count prints
            // nothing.
            while (count-- > 0) {
                msg("\t");
                System.out.println(UUtils.unique());
            }
        }

        // print sorted System properties
        if ((param = cmd.getParam("-s")) != null) {
            msgln("System properties:");
            // The third argument is 1 when verbose and 0 with -quiet, so the header setting is
            // passed on to printSorted as well.
            HashUtils.printSorted(System.getProperties(), System.out,
                    (verbose ? 1 : 0), param);
        }

    }

    static void msg(String s) {
        if (verbose) System.out.print(s);
    }

    static void msgln(String s) {
        if (verbose) System.out.println(s);
    }
}
