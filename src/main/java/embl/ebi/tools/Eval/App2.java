/*
 * Evaluates a two-operand node: both operands are reduced to literals, then their shared type
 * picks a string, boolean or double routine for the operator code in rator. Mixed types, and
 * operators the string or boolean routine lacks, fall through to numeric evaluation, where
 * booleans count as 1 and 0 and strings are parsed.
 */
package embl.ebi.tools.Eval;

/* A binary function application. */
class App2 extends Expr {
    int rator;
    Expr rand1, rand2;

    App2(int rator, Expr rand1, Expr rand2) {
        this.rator = rator;
        this.rand1 = rand1;
        this.rand2 = rand2;
    }

    public Expr value() throws ExpressionException {
        // Operands that are themselves applications are evaluated first.
        Expr a = rand1.value(), b = rand2.value();
        // Because value() on a Literal returns the same object, identity shows both operands were
        // already literals; otherwise a new node holding the reduced operands is evaluated again
        // and takes the typed path below.
        if (a != rand1 || b != rand2)
            return new App2(rator, a, b).value();
        // common type evaluation.
        if ((rand1.type == rand2.type)) {
            // Mixed types skip this switch, so the string "3" plus the number 2 gives 5.0 rather
            // than "32".
            switch (rand1.type) {
                case STRING:
                    return value(rand1.strValue(), rand2.strValue());
                case BOOLEAN:
                    return value(rand1.boolValue(), rand2.boolValue());
            }
        }
        //  default : go to double evaluation:
        return value(rand1.dblValue(), rand2.dblValue());
    }

    Expr value(double a, double b) throws ExpressionException {
        switch (rator) {
            // binary arithmetic operations
            case ADD:
                return new Literal(a + b);
            case SUB:
                return new Literal(a - b);
            case MUL:
                return new Literal(a * b);
            case DIV:
                // Division by zero yields 0 instead of infinity or NaN.
                return new Literal(b == 0 ? 0 : a / b);
            case POW:
                return new Literal(Math.pow(a, b));
            // binary relation operations
            case GT:
                return new Literal(a > b);
            case GE:
                return new Literal(a >= b);
            case LT:
                return new Literal(a < b);
            case LE:
                return new Literal(a <= b);
            case EQ:
                return new Literal(a == b);
            case NE:
                return new Literal(a != b);
            // binary boolean operations:
            case AND:
                // Uses the operands' truth values, so any nonzero number counts as true.
                return value(this.rand1.boolValue(), this.rand2.boolValue());
            case OR:
                return value(this.rand1.boolValue(), this.rand2.boolValue());
        }

        throw new ExpressionException("Unknown binary operator found.");
    }

    Expr value(String a, String b) throws ExpressionException {
        switch (rator) {
            // binary string concatenation.
            case ADD:
                return new Literal(a + b);
            case GT:
                // The comparison is lexicographic, so "10" > "9" is false.
                return new Literal(a.compareTo(b) > 0);
            case GE:
                return new Literal(a.compareTo(b) >= 0);
            case LT:
                return new Literal(a.compareTo(b) < 0);
            case LE:
                return new Literal(a.compareTo(b) <= 0);
            case EQ:
                return new Literal(a.compareTo(b) == 0);
            case NE:
                return new Literal(a.compareTo(b) != 0);
            // binary boolean operations use the truth test.
            case AND:
            case OR:
                return value(is(a), is(b));
        }
        // SUB, MUL, DIV and POW on two strings parse them as numbers, which throws for text such
        // as "abc".
        return value(this.rand1.dblValue(), this.rand2.dblValue());
    }

    Expr value(boolean a, boolean b) throws ExpressionException {
        switch (rator) {
            // binary boolean operations:
            case AND:
                return new Literal(a && b);
            case OR:
                return new Literal(a || b);
        }
        // Other operators treat true as 1 and false as 0, so true + true gives 2.0.
        return value(this.rand1.dblValue(), this.rand2.dblValue());
    }
}
