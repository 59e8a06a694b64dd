package embl.ebi.tools.Eval;

import java.util.Hashtable;

/**
 * A local implementation of variable accessor. In this case, variables are loaded from
 * a copy of a hashtable of string arrays; the first element is the value.
 */
public class EvalVariableAccessor implements VariableAccessor {
    Hashtable values;
    String currentValue = "";
    String currentId = "";

    /**
     * The value set here overrides the table for this one id until it is replaced.
     */
    public void setCurrentValue(String id, String value) {
        currentValue = value;
        currentId = id;
    }

    public String getVariableValue(String id) {
        if (currentId.equals(id))
            return currentValue;
        String[] arr = (String[]) values.get(id);
        // Unknown ids and empty arrays both read as the empty string.
        if (arr == null || arr.length == 0)
            return "";
        return arr[0];
    }

    public EvalVariableAccessor(Hashtable values) {
        // Cloning under the table's lock takes a snapshot, so later puts to the caller's table are
        // not seen. The arrays themselves are still shared.
        synchronized (values) {
            this.values = (Hashtable)values.clone();
        }
    }
}
