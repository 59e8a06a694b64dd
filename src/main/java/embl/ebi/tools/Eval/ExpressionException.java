package embl.ebi.tools.Eval;

/* A generic "something went wrong" during evaluation. */
public class ExpressionException extends Exception {

    /**
     * This holds the same text as getMessage().
     */
    public String reason;

    public ExpressionException(String why) {
        super(why);
        this.reason = why;
    }
}
