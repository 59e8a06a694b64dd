package embl.ebi.corbatools;

import embl.ebi.utils.GException;

//------------------------------------------------------------------------------
// CUniException
//------------------------------------------------------------------------------
/**
 *  What went wrong in the CORBA tools, in a readable message.
 */
public class CUniException extends GException {

	public CUniException(final String message) {
		super(message);
	}
}
