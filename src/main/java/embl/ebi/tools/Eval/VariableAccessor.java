package embl.ebi.tools.Eval;

/** Provides access to variables */
public interface VariableAccessor {
   /**
    * The value is returned as a string. EvalVariableAccessor gives "" for unknown ids.
    */
   public String getVariableValue (String id);
}
