package embl.ebi.tools.Eval;

/**
 * This is the base of the expression tree. The type field selects which of bval, dval or sval
 * holds the value.
 */
public abstract class Expr {

    // binary arithmetic operations
    public static final int ADD = 0;
    public static final int SUB = 1;
    public static final int MUL = 2;
    public static final int DIV = 3;
    public static final int POW = 4;
    // binary relation operations
    public static final int GT = 5;
    public static final int GE = 6;
    public static final int LT = 7;
    public static final int LE = 8;
    public static final int EQ = 9;
    public static final int NE = 10;
    // unary boolean operation
    public static final int NOT = 11;
    // binary boolean operations
    public static final int AND = 12;
    public static final int OR = 13;

    // unary mathematical functions
    public static final int ABS = 100;
    public static final int ACOS = 101;
    public static final int ASIN = 102;
    public static final int ATAN = 103;
    public static final int CEIL = 104;
    public static final int COS = 105;
    public static final int EXP = 106;
    public static final int FLOOR = 107;
    public static final int LOG = 108;
    public static final int NEG = 109;
    public static final int ROUND = 110;
    public static final int SIN = 111;
    public static final int SQRT = 112;
    public static final int TAN = 113;

    // types:
    public static final int STRING = 0;
    public static final int DOUBLE = 1;
    public static final int BOOLEAN = 2;

    public int type;
    boolean bval;
    double dval;
    String sval;

    public static Expr make_literal(double d) {
        return new Literal(d);
    }

    public static Expr make_literal(String s) {
        return new Literal(s);
    }

    public static Expr make_literal(boolean b) {
        return new Literal(b);
    }

    /* Build a unary application node.  If the component is a literal,
       then reduce.
    */

    public static Expr make_app1(int rator, Expr rand) throws ExpressionException {

        // A literal operand is folded now, so errors such as a bad number surface when the node is
        // built.
        App1 app = new App1(rator, rand);
        if (rand instanceof Literal) {
            return app.value();
        }
        return app;
    }

    /**
     * Build a binary application node. If the two components are literals, then reduce.
     */
    public static Expr make_app2(int rator, Expr rand1, Expr rand2) throws ExpressionException {

        App2 app = new App2(rator, rand1, rand2);
        if ((rand1 instanceof Literal) && (rand2 instanceof Literal)) {

            return app.value();
        }
        return app;
    }

    /** The value of this node; an application computes it, other nodes are their own value. */
    public Expr value() throws ExpressionException {
        return this;
    }

    public String strValue() {
        if (this.type == STRING)
            return sval;
        if (this.type == BOOLEAN)
            return (bval ? "1" : "0");
        // This uses Java's double formatting, so 2 gives "2.0".
        return String.valueOf(dval);
    }

    public double dblValue() throws ExpressionException {
        if (this.type == DOUBLE)
            return dval;
        if (this.type == BOOLEAN)
            return (bval ? 1 : 0);
        return toDouble(sval);

    }

    public boolean boolValue() {
        if (this.type == BOOLEAN)
            return bval;
        if (this.type == DOUBLE)
            return (this.dval != 0 ? true : false);
        return is(sval);
    }

    public String toString() {
        return strValue();
    }


    /* Numbers are doubles.  Format errors when converting
       from strings to doubles are caught. */
    static double toDouble(String s) throws ExpressionException {
        // An empty string reads as 0. Other text goes to Double.valueOf, which also accepts "NaN"
        // and "Infinity".
        if (s.length() == 0)
            s = "0";
        try {
            return (Double.valueOf(s)).doubleValue();
        } catch (NumberFormatException ex) {
            throw new ExpressionException("Cannot convert string '" + s + "' into a number.");
        }
    }

    /* The primary truth test -- used in conditionals. */
    static boolean is(String s) {
        // The match is case-insensitive and by substring, so "Yesterday" and "untrue" are true.
        // "1.0" and "y" are false.
        s = s.toLowerCase();
        return (s.indexOf("yes") > -1) || (s.indexOf("true") > -1)
                || (s.equals("+")) || s.equals("1");
    }

    public boolean is() {
        return boolValue();
    }


}
