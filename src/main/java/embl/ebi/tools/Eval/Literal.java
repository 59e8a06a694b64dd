package embl.ebi.tools.Eval;

/**
* An atomic literal: number, string or boolean.
 */
class Literal extends Expr {

    /**
     * Each constructor sets type to match the one value field it fills.
     */
    Literal(String s) {
        type= STRING;
        sval = s;
    }
    Literal (double x) {
        type = DOUBLE;
        dval = x;
    }

    Literal (boolean val) {
        type = BOOLEAN;
        bval = val;
    }
}
