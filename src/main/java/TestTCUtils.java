/*
 * Converts each loose command-line string to a CORBA TypeCode with TCUtils and prints the result,
 * and with -vv also converts that TypeCode back to a string. Help and version options print and
 * exit at once. The -quiet/-q and -vv options only set the two static flags that the conversion
 * loop in main reads.
 */
import embl.ebi.corbatools.TCUtils;
import embl.ebi.tools.BaseCmdLine;

import org.omg.CORBA.TypeCode;

/** Testing of the TCUtils class. Call with '-help'.
  */
public class TestTCUtils {

    private static boolean verbose = true;
    private static boolean andViceVersa = false;

    public static void main(String[] args) {

        BaseCmdLine cmd = new BaseCmdLine(args, true);
        if (cmd.hasParam("-help") || cmd.hasParam("-h")) {
            System.out.println("Usage:\n\tjava TestTCUtils [options] [string...] \n\n"
                    + "\twhere 'string' will be converted to a TypeCode\n"
                    + "\t      Examples: long\n\t                sequence<string>\n"
                    + "\t                IDL:omg.org/DsLSRAnalysis/StringList:1.0\n"
                    + "\tand where 'options' are:\n"
                    + "\t-vv         ... convert vice-versa the resulting\n"
                    + "\t                TypeCode back to a string\n"
                    + "\t-quiet      ... no verbose messages\n"
                    + "\t-version    ... version of TCBUtils class\n"
                    + "\t-help");
            System.exit(0);
        }
        if (cmd.hasParam("-version") || cmd.hasParam("-v")) {
            System.out.println("Version $Id: TCUtils.java,v 1.3 2000/10/03 09:58:39 jdoe Exp $");
            System.exit(0);
        }
        // These flags must be set before the loop below, which reads them for every string.
        if (cmd.hasOption("-quiet") || cmd.hasOption("-q")) verbose = false;
        if (cmd.hasOption("-vv")) andViceVersa = true;

        // Each string is handled in its own try block, so a conversion that throws prints its
        // message and the loop moves on to the next string. In verbose mode the input and arrow
        // are printed first, so an ERROR line follows them on the same line.
        for (int i = 0; i < cmd.params.length; i++) {
            try {
                if (verbose) System.out.print(cmd.params[i] + " => ");
                TypeCode tc = TCUtils.stringToTypeCode(cmd.params[i]);
                System.out.println(TCUtils.printTC(tc));
                if (andViceVersa) System.out.println("\t=> " + TCUtils.typeCodeToString(tc));
            }
            catch (Exception e) {
                System.out.println("ERROR: " + e.getMessage());
            }
        }
    }
}
