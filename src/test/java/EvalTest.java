/*
 * Parses expressions against a table where x has the values 2 and 5 and s has "ab", and compares
 * the string form of each result. The tests cover name lookup through two accessors, operator
 * precedence and associativity, trees built by hand and the text of error messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import embl.ebi.tools.Eval.EvalVariableAccessor;
import embl.ebi.tools.Eval.Expr;
import embl.ebi.tools.Eval.ExpressionException;
import embl.ebi.tools.Eval.Parser;

import java.util.Hashtable;

import org.junit.Test;

public class EvalTest {

    static Hashtable<String, String[]> values() {
        Hashtable<String, String[]> values = new Hashtable<>();
        values.put("x", new String[] { "2", "5" });
        values.put("s", new String[] { "ab" });
        return values;
    }

    static String eval(String expr) throws ExpressionException {
        return new Parser().parse(expr, new TestEval(values())).toString();
    }

    @Test
    public void namesThroughTestEval() throws ExpressionException {
        // The test expects x to take its first value 2 and the unknown name none to add nothing: 2
        // * 3 + 0 = 6.0.
        assertEquals("6.0", eval("x * 3 + none"));
    }

    @Test
    public void namesThroughEvalVariableAccessor() throws ExpressionException {
        EvalVariableAccessor accessor = new EvalVariableAccessor(values());
        // The current value set here, 10, replaces both listed values of x.
        accessor.setCurrentValue("x", "10");
        assertEquals("12.0", new Parser().parse("x + 2", accessor).toString());
    }

    @Test
    public void precedence() throws ExpressionException {
        assertEquals("7.0", eval("1 + 2 * 3"));
        assertEquals("9.0", eval("(1 + 2) * 3"));
        // Unary minus binds tighter than ^, so this is (-2)^2 = 4.
        assertEquals("4.0", eval("-2 ^ 2"));
        // ^ groups to the right: 2^(3^2) = 2^9 = 512, not (2^3)^2 = 64.
        assertEquals("512.0", eval("2 ^ 3 ^ 2"));
        // - groups to the left: (10 - 4) - 7 = -1.
        assertEquals("-1.0", eval("10 - 4 - 7"));
        assertEquals("5.0", eval("sqrt(16) + floor(1.5)"));
        assertEquals("abcd", eval("s + 'cd'"));
        assertEquals("1", eval("1 > 2 || s == \"ab\" && !0"));
        assertEquals("1", eval("'yes' && 'true'"));
    }

    @Test
    public void nestedApplications() throws ExpressionException {
        Expr x = new Expr() {
            public double dblValue() {
                return 2;
            }
        };
        // The type is set by hand because the anonymous subclass supplies only dblValue.
        x.type = Expr.DOUBLE;
        assertEquals("-3.0", Expr.make_app1(Expr.NEG, Expr.make_app2(Expr.ADD, x, Expr.make_literal(1))).value().toString());
    }

    @Test
    public void errors() {
        for (String[] bad : new String[][] { { "1 +", "end of expression at position 4" },
                { "foo(1)", "Unknown function 'foo' at position 1" }, { "(1", "Missing ')'" },
                { "'ab", "Unclosed quote at position 1" }, { "1 2", "Unexpected '2' at position 3" },
                { "s - 1", "Cannot convert string 'ab'" } }) {
            try {
                eval(bad[0]);
                fail(bad[0]);
            }
            catch (ExpressionException e) {
                // Only a fragment must appear in each message; positions count from 1, so in "1 2"
                // the '2' stands at position 3.
                assertEquals(bad[0], true, e.getMessage().contains(bad[1]));
            }
        }
    }
}
