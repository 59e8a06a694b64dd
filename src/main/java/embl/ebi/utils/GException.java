package embl.ebi.utils;

//------------------------------------------------------------------------------
// GException
//------------------------------------------------------------------------------
/**
 *  A general checked exception of this toolkit (not an IOException).
 */
public class GException extends Exception {

	public GException(final String message) {
		super(message);
	}
}
