/*
 * Command-line driver that exercises string helpers, mostly from StringUtils and a few from
 * UUtils. It builds a BaseCmdLine from the arguments, then checks each option in a fixed sequence
 * and, when that option's arguments are present, calls the matching helper and prints the result.
 * Several options can be given in one run, and each matching one fires in the order of the checks
 * below rather than the order typed. A help request or an empty argument list prints usage and
 * exits before any check, and -version exits likewise.
 */
import embl.ebi.tools.BaseCmdLine;
import embl.ebi.utils.FileUtils;
import embl.ebi.utils.StringUtils;
import embl.ebi.utils.UUtils;

public class TestStringUtils {

    public static void main(String[] args) {

        BaseCmdLine cmd = new BaseCmdLine(args, true);
        // Treating an empty argument list as a help request means every check below runs only when
        // at least one argument was given.
        if (cmd.hasParam("-help") || cmd.hasParam("-h") || args.length == 0) {
            System.out.println("Usage:\n\tjava TestStringUtils -nowhites <string>\n\tjava TestStringUtils "
                    + "-strip <char> <string>\n\tjava TestStringUtils -positions <char> <string>\n\t"
                    + "java TestStringUtils -numbefore <char> <string> <location>\n\tjava TestStringUtils "
                    + "-join <string> [<string>...]\n\tjava TestStringUtils -joinwithdelim <delim> <string> "
                    + "[<string>...]\n\tjava TestStringUtils -split <string>\n\tjava TestStringUtils "
                    + "-splitwithdelim <delim> <string>\n\tjava TestStringUtils -simplesplit <string>\n\t"
                    + "java TestStringUtils -simplesplitwithdelim <delim> <string>\n\tjava TestStringUtils "
                    + "-delete <string> <to-delete>\n\tjava TestStringUtils "
                    + "-replace <string> <from> <to>\n\tjava TestStringUtils -removepositions <string> [<int>...]\n\t"
                    + "java TestStringUtils -nthIndex <string> <string> n from\n\tjava TestStringUtils "
                    + "-customize <filename> <maxlines>");
            System.exit(0);
        }
        if (cmd.hasParam("-version")) {
            System.out.println("Version $Id: StringUtils.java,v 1.33 2000/11/17 18:35:33 jdoe Exp $");
            System.exit(0);
        }

        // Each check reads only the slots it requested from getParam and tests each of them for
        // null before use. Options that take a character also require a non-empty first value so
        // that charAt(0) cannot fail. Only that first character is used, so '-strip ab text'
        // strips 'a'.
        String[] s = cmd.getParam("-strip", 2);
        if (s[0] != null && s[1] != null && s[0].length() > 0) {
            System.out.println("stripChar(): " + s[1] + " ==> " + StringUtils.stripChar(s[0].charAt(0), s[1]));
        }

        s = cmd.getParam("-numbefore", 3);
        if (s[0] != null && s[1] != null && s[2] != null && s[0].length() > 0) {
            // The third argument is turned into the location with UUtils.toInt before the call.
            System.out.println("numBeforeLocation(): " + s[1] + " ==> " + StringUtils.numBeforeLocation(s[0].charAt(0), s[1], UUtils.toInt(s[2])));
        }

        s = cmd.getParam("-positions", 2);
        if (s[0] != null && s[1] != null && s[0].length() > 0) {
            // Every position that positions() returns for the character is printed on its own
            // tab-indented line.
            int[] ia = StringUtils.positions(s[0].charAt(0), s[1]);
            System.out.println("posisitons(): " + s[1] + " ==>");
            for (int i = 0; i < ia.length; i++) {
                System.out.println("\t" + ia[i]);
            }
        }

        s = cmd.getParam("-nowhites", 1);
        if (s[0] != null) {
            System.out.println("removeWhites(): " + s[0] + " ==> '" + StringUtils.removeWhites(s[0]) + "'");
        }

        s = cmd.getParam("-replace", 3);
        if (s[0] != null && s[1] != null && s[2] != null) {
            System.out.println("replace(): " + s[0] + " ==> '" + StringUtils.replace(s[0], s[1], s[2]) + "'");
        }

        s = cmd.getParam("-delete", 2);
        if (s[0] != null && s[1] != null) {
            System.out.println("replace(): " + s[0] + " ==> '" + StringUtils.delete(s[0], s[1]) + "'");
        }

        // This option is tested with hasOption, and the whole cmd.params array is passed, so the
        // strings joined are whatever BaseCmdLine collected there rather than a fixed count.
        if (cmd.hasOption("-join")) {
            System.out.println("join():\n" + StringUtils.join(cmd.params));
        }

        // Only the delimiter is read through getParam, and the strings to join again come from
        // cmd.params.
        s = cmd.getParam("-joinwithdelim", 1);
        if (s[0] != null) {
            System.out.println("joinwithdelim():\n" + StringUtils.join(cmd.params, s[0]));
        }

        s = cmd.getParam("-removepositions", 1);
        if (s[0] != null) {
            // Positions are parsed from cmd.params starting at index 0 by toPosArray. A single
            // non-integer makes it return an empty array, so no position is removed.
            System.out.println("removePositions():\n" + StringUtils.removePositions(s[0], toPosArray(cmd.params, 0)));
        }

        s = cmd.getParam("-split", 1);
        if (s[0] != null) {
            String[] sa = StringUtils.split(s[0]);
            System.out.println("split()");
            for (int i = 0; i < sa.length; i++) {
                System.out.println(sa[i]);
            }
        }

        s = cmd.getParam("-splitwithdelim", 2);
        if (s[0] != null && s[1] != null) {
            // The order is swapped relative to the command line: s[1] is the text being split and
            // s[0] holds the delimiters.
            String[] sa = StringUtils.split(s[1], s[0]);
            System.out.println("splitwithdelim():");
            for (int i = 0; i < sa.length; i++) {
                System.out.println(sa[i]);
            }
        }

        s = cmd.getParam("-simplesplit", 1);
        if (s[0] != null) {
            // UUtils.tokenize is run on the same kind of input as split() above, so the two
            // outputs can be compared.
            String[] sa = UUtils.tokenize(s[0]);
            System.out.println("using UUtils.tokenize()");
            for (int i = 0; i < sa.length; i++) {
                System.out.println(sa[i]);
            }
        }

        s = cmd.getParam("-simplesplitwithdelim", 2);
        if (s[0] != null && s[1] != null) {
            // As with -splitwithdelim, the text is s[1] and the delimiters are s[0].
            String[] sa = UUtils.tokenize(s[1], s[0]);
            System.out.println("using UUtils.tokenize() with delimiters");
            for (int i = 0; i < sa.length; i++) {
                System.out.println(sa[i]);
            }
        }

        s = cmd.getParam("-nthindex", 4);
        if (s[0] != null && s[1] != null && s[2] != null && s[3] != null) {
            // s[2] and s[3] go through Integer.parseInt, so a non-numeric value throws
            // NumberFormatException and ends the run.
            int pos = StringUtils.nthIndexOf(s[0], s[1], Integer.parseInt(s[2]), Integer.parseInt(s[3]));
            System.out.println("nthindex:" + pos);
        }
        s = cmd.getParam("-customize", 2);
        if (s[0] != null && s[1] != null) {
            // The file name goes to FileUtils.getFile, and its result goes to customizeMsg
            // together with the max-lines count from UUtils.toInt. Each returned line is printed
            // indented by a tab.
            String[] lines = StringUtils.customizeMsg(FileUtils.getFile(s[0]), UUtils.toInt(s[1]));
            for (int i = 0; i < lines.length; i++) {
                System.out.println("\t" + lines[i]);
            }
            return;
        }
    }

    /**
     * Parses sa from index from to the end into ints, echoing each string to stderr as it goes.
     * For example, {"3","7"} with from 0 gives {3,7}, while {"3","x"} gives an empty array because
     * any parse failure discards the partly filled result. If from exceeds sa.length, the array
     * size is negative and NegativeArraySizeException is thrown.
     */
    private static int[] toPosArray(String[] sa, int from) {

        int[] positions = new int[sa.length - from];
        try {
            for (int i = from; i < sa.length; i++) {
                System.err.println(sa[i]);
                positions[i - from] = Integer.parseInt(sa[i]);
            }
        }
        catch (NumberFormatException e) {
            // empty array will be returned
            System.err.println("ERROR: non integer position information found");
            return new int[0];
        }
        return positions;
    }
}
