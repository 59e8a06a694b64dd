package embl.ebi.tools.Eval;

import java.util.Arrays;

/**
 * Parses an expression into a tree of Expr, built by Expr.make_literal, make_app1 and make_app2,
 * so that literal parts are folded as they are built. The operators, tightest first:
 * <pre>
 *   -  !                     negation (NEG), not (NOT)
 *   ^                        power (POW), right to left
 *   *  /                     (MUL, DIV)
 *   +  -                     (ADD, SUB); + of two strings joins them
 *   &gt; &gt;= &lt; &lt;= == !=     (GT, GE, LT, LE, EQ, NE)
 *   &amp;&amp;                       (AND)
 *   ||                       (OR)
 * </pre>
 * The operands: numbers, strings in single or double quotes, (expr), the functions
 * abs acos asin atan ceil cos exp floor log round sin sqrt tan written name(expr), and names,
 * whose values the VariableAccessor gives as strings.
 */
public class Parser {

    static final String[] FUNCTIONS = { "abs", "acos", "asin", "atan", "ceil", "cos", "exp",
            "floor", "log", "round", "sin", "sqrt", "tan" };
    static final int[] FUNCTION_CODES = { Expr.ABS, Expr.ACOS, Expr.ASIN, Expr.ATAN, Expr.CEIL,
            Expr.COS, Expr.EXP, Expr.FLOOR, Expr.LOG, Expr.ROUND, Expr.SIN, Expr.SQRT, Expr.TAN };

    // The binary operators by level, loosest first; a longer one before its prefix.
    static final String[][] OPERATORS = { { "||" }, { "&&" },
            { ">=", "<=", "==", "!=", ">", "<" }, { "+", "-" }, { "*", "/" } };
    static final int[][] CODES = { { Expr.OR }, { Expr.AND },
            { Expr.GE, Expr.LE, Expr.EQ, Expr.NE, Expr.GT, Expr.LT }, { Expr.ADD, Expr.SUB },
            { Expr.MUL, Expr.DIV } };

    String text;
    int pos;
    VariableAccessor accessor;

    /**
     * The tree of the expression text; the values of its names come from accessor.
     */
    public Expr parse(String text, VariableAccessor accessor) throws ExpressionException {
        this.text = text;
        this.pos = 0;
        this.accessor = accessor;
        Expr expr = binary(0);
        skipBlanks();
        if (pos < text.length()) {
            throw error("Unexpected '" + text.charAt(pos) + "'", pos);
        }
        return expr;
    }

    Expr binary(int level) throws ExpressionException {
        if (level == OPERATORS.length) {
            return power();
        }
        Expr left = binary(level + 1);
        for (int i = 0; i < OPERATORS[level].length; i++) {
            if (take(OPERATORS[level][i])) {
                left = Expr.make_app2(CODES[level][i], left, binary(level + 1));
                i = -1;
            }
        }
        return left;
    }

    Expr power() throws ExpressionException {
        Expr base = unary();
        return take("^") ? Expr.make_app2(Expr.POW, base, power()) : base;
    }

    Expr unary() throws ExpressionException {
        if (take("-")) {
            return Expr.make_app1(Expr.NEG, unary());
        }
        if (take("!")) {
            return Expr.make_app1(Expr.NOT, unary());
        }
        return primary();
    }

    Expr primary() throws ExpressionException {
        skipBlanks();
        int start = pos;
        if (pos == text.length()) {
            throw error("Unexpected end of expression", pos);
        }
        char c = text.charAt(pos);
        if (take("(")) {
            Expr expr = binary(0);
            expect(")", start);
            return expr;
        }
        if (c == '"' || c == '\'') {
            int end = text.indexOf(c, pos + 1);
            if (end < 0) {
                throw error("Unclosed quote", start);
            }
            pos = end + 1;
            return Expr.make_literal(text.substring(start + 1, end));
        }
        if (Character.isDigit(c) || c == '.') {
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            try {
                return Expr.make_literal(Double.parseDouble(text.substring(start, pos)));
            } catch (NumberFormatException e) {
                throw error("Bad number '" + text.substring(start, pos) + "'", start);
            }
        }
        if (Character.isJavaIdentifierStart(c)) {
            while (pos < text.length() && Character.isJavaIdentifierPart(text.charAt(pos))) {
                pos++;
            }
            String name = text.substring(start, pos);
            if (!take("(")) {
                return Expr.make_literal(accessor.getVariableValue(name));
            }
            int f = Arrays.asList(FUNCTIONS).indexOf(name);
            if (f < 0) {
                throw error("Unknown function '" + name + "'", start);
            }
            Expr arg = binary(0);
            expect(")", start);
            return Expr.make_app1(FUNCTION_CODES[f], arg);
        }
        throw error("Unexpected '" + c + "'", pos);
    }

    /* Takes s, after any blanks, if it comes next. */
    boolean take(String s) {
        skipBlanks();
        if (text.startsWith(s, pos)) {
            pos += s.length();
            return true;
        }
        return false;
    }

    /* Takes s, which closes what starts at the index start. */
    void expect(String s, int start) throws ExpressionException {
        if (!take(s)) {
            throw error("Missing '" + s + "' for what starts at position " + (start + 1) + ", found "
                    + (pos < text.length() ? "'" + text.charAt(pos) + "'" : "the end"), pos);
        }
    }

    void skipBlanks() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    ExpressionException error(String what, int at) {
        return new ExpressionException(what + " at position " + (at + 1) + " in '" + text + "'");
    }
}
