/*
 * Evaluates a one-operand node: the operand is reduced to a value, then the operator code in rator
 * is applied and the result is wrapped in a new Literal.
 */
package embl.ebi.tools.Eval;

/* A unary function application. */
class App1 extends Expr {
    int rator;
    Expr rand;

    App1(int rator, Expr rand) {
        this.rator = rator;
        this.rand = rand;
    }

    public Expr value() throws ExpressionException {
        // The operand may itself be an application, so it is reduced first; a Literal simply
        // returns itself.
        Expr rand = this.rand.value();
        switch (rator) {
            case NEG:
                // dblValue throws for a non-numeric string; an empty string counts as 0, so NEG of
                // "" gives -0.0.
                return new Literal (- rand.dblValue());
            // unary boolean operation
            case NOT:
                // Any operand type is accepted: a double is true when nonzero, and a string passes
                // when it contains yes or true, or equals + or 1.
                return new Literal(! rand.boolValue());
            // unary mathematical functions
            case ABS:
                return new Literal (Math.abs(rand.dblValue()));
            case ACOS:
                return new Literal (Math.acos(rand.dblValue()));
            case ASIN:
                return new Literal (Math.asin(rand.dblValue()));
            case ATAN:
                return new Literal (Math.atan(rand.dblValue()));
            case CEIL:
                return new Literal (Math.ceil(rand.dblValue()));
            case COS:
                return new Literal (Math.cos(rand.dblValue()));
            case EXP:
                return new Literal (Math.exp(rand.dblValue()));
            case FLOOR:
                return new Literal (Math.floor(rand.dblValue()));
            case LOG:
                return new Literal (Math.log(rand.dblValue()));
            case ROUND:
                // Math.round yields a long, which widens into the double Literal, so 2.5 gives
                // 3.0.
                return new Literal (Math.round(rand.dblValue()));
            case SIN:
                return new Literal (Math.sin(rand.dblValue()));
            case SQRT:
                return new Literal (Math.sqrt(rand.dblValue()));
            case TAN:
                return new Literal (Math.tan(rand.dblValue()));

        }
        // Reached for any rator without a case above, including binary codes such as ADD.
        throw new ExpressionException ("Unknown unary operator found.");
    }
}
