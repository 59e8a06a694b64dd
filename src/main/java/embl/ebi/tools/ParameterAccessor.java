package embl.ebi.tools;

//------------------------------------------------------------------------------
// ParameterAccessor
//------------------------------------------------------------------------------
/**
 *  Gives a {@link Substitutor} the values of the names in its template.
 */
public interface ParameterAccessor {

	/** How many values name has. */
	public int getCount(String name);

	/** The index-th value of name; "" when it has no such value. */
	public String getValue(String name, int index);
}
