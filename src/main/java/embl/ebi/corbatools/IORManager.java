package embl.ebi.corbatools;

import embl.ebi.tools.BaseCmdLine;

import java.io.File;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;

//------------------------------------------------------------------------------
// IORManager
//------------------------------------------------------------------------------
/**
 *  Resolves CORBA objects given in command-line options: by an IOR, a URL
 *  (corbaloc:, corbaname:, or a file: or http: URL holding an IOR), a file
 *  holding an IOR, or a name: a stringified name in the naming service
 *  that {@link NSWrapper} finds, or, without it, an initial reference.
 */
public class IORManager {

	String[] params;

	//--------------------------------------------------------------------------
	/** params: the options, among them those of {@link NSWrapper}. */
	public IORManager(final String[] params) {
		this.params = params;
	}

	//--------------------------------------------------------------------------
	/** The object given by the value of option; a name is looked up in the naming service if useNS. */
	public org.omg.CORBA.Object resolveObj(final ORB orb, final String option, final boolean useNS)
		throws CUniException {
		final String value = new BaseCmdLine(params, true).getParam(option);
		if (value == null) throw new CUniException("No object given: use " + option + " <object>");
		if (value.indexOf(':') > -1) return NSWrapper.stringToObject(orb, value);
		if (new File(value).isFile()) return NSWrapper.stringToObject(orb, new File(value).toURI().toString());
		if (useNS) return new NSWrapper(orb, params).resolve(value);
		try {
			return orb.resolve_initial_references(value);
		}
		catch (InvalidName e) {
			throw new CUniException("'" + value + "' is not an initial reference of the ORB");
		}
	}
}
