/*
 * Evaluates one expression from the command line, with name/value pairs supplying its variables.
 * main groups the pairs into a Hashtable from name to an array of values. It then creates a
 * TestEval over that table and passes it to Parser.parse as the VariableAccessor, and the parser
 * calls getVariableValue to read names. The parsed result is printed through its toString, and
 * parse errors are printed instead of the result.
 */
import embl.ebi.tools.Eval.Expr;
import embl.ebi.tools.Eval.ExpressionException;
import embl.ebi.tools.Eval.Parser;
import embl.ebi.tools.Eval.VariableAccessor;

import java.util.Hashtable;

//------------------------------------------------------------------------------
// TestEval
//------------------------------------------------------------------------------
public class TestEval implements VariableAccessor {


	//----------------------------------------------------------
	static void usage() {
		System.err.println("\nA debugging tool for expression evaluation.\n"
						   + "Usage:");
		System.err.println("java TestEval [-q] expr [name value] [name value...]");
		System.err.println("where");
		System.err.println("\texpr  is a string which will be evaluated");
		System.err.println("\t-q        quiet, less verbose mode");
		System.err.println("\tname value");
		System.err.println("\t\texpr can contain references to 'names', these are first replaced by 'values'");
		System.exit(1);
	}

	//----------------------------------------------------------
	public static void main(final String[] argv) {

		int start = 0;
		boolean verbose = true;
		// -q is recognised only as the very first argument.
		if (argv.length > start  &&  argv[start].equals("-q")) {
			verbose = false;
			start++;
		}
		// No expression left after the optional -q: usage exits with status 1.
		if (argv.length < start + 1) {
			usage();
		}
		final String expr_str = argv[start];
		start++;

		final Hashtable params = new Hashtable();
		// The bound argv.length-1 drops a trailing name with no value. For expr a 1 b, b is
		// ignored.
		for (int i = start; i < argv.length-1; i += 2) {
			final String name = argv[i];
			final String value = argv[i+1];
			// A repeated name appends to its array. For a 1 a 2, a maps to {"1","2"}.
			final String[] org = (String[])params.get(name);
			if (org != null) {
				final String[] nw = new String[org.length + 1];
				System.arraycopy(org, 0, nw, 0, org.length);
				nw[org.length] = value;
				params.put(name, nw);
			}
			else {
				params.put(name, new String[] { value });
			}
		}

		if (verbose) {
			System.out.println("Original expr: " + expr_str);
		}
		try {
			final Expr expr = new Parser().parse(expr_str, new TestEval(params));
			if (verbose) {
				System.out.print("Result: ");
			}
			System.out.println(expr.toString());

        }
		catch (ExpressionException e) {
			// Errors go to standard output, and main then returns normally.
			System.out.println("Error: " + e);
		}
	}

    //----------------------------------------------------------
	// interface VariableAccessor
	//----------------------------------------------------------
	public String getVariableValue(final String varName) {
		final String[] values = (String[])params.get(varName);
		// An unknown or empty name yields "". Only the first value is returned, so for a 1 a 2 the
		// parser sees "1".
		return values == null || values.length == 0  ?  "" : values[0];
	}

    //----------------------------------------------------------
    // constructor
    //----------------------------------------------------------
	public TestEval(final Hashtable params) {
		this.params = params;
	}
    
	//----------
	// Data Members
	//----------
	Hashtable params;

} // end of class TestEval
