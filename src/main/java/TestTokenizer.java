/*
 * Splits one command-line string with Tokenizer and prints each token on its own line, optionally
 * using a custom delimiter set given by -d.
 */
import embl.ebi.tools.Tokenizer;

public class TestTokenizer {

    static void usage() {

        System.out.println("\nA debugging tool for testing Tokenizer.\nUsage:");
        System.out.println("\tjava TestTokenizer [-d delimiters] string");
        System.out.println("where 'string' is a string to be split into tokens");
        System.out.println("and options are");
        System.out.println("\t-d delimiters\tis an optional string of characters playing role of delimiters");
        System.exit(0);
    }

    public static void main(String[] args) {

        String[] tokens;

        // usage() exits the JVM, so args[0] below is never read from an empty array.
        if (args.length == 0) usage();
        // -d takes effect only when both the delimiters and the string follow it. With just '-d
        // x', the else branch tokenizes the literal '-d' itself.
        if (args[0].equals("-d") && args.length > 2) {
            tokens = new Tokenizer(args[2]).tokenize(args[1]);
        }
        else {
            tokens = new Tokenizer(args[0]).tokenize();
        }

        for (int i = 0; i < tokens.length; i++) {
            System.out.println(tokens[i]);
        }
    }
}
