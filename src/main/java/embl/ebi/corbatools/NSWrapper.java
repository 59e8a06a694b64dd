package embl.ebi.corbatools;

import embl.ebi.tools.BaseCmdLine;
import embl.ebi.utils.FileUtils;
import embl.ebi.utils.GException;

import java.io.IOException;
import java.net.URL;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.NotFound;

//------------------------------------------------------------------------------
// NSWrapper
//------------------------------------------------------------------------------
/**
 *  A naming service, found as the options {@link #NS_IOR}, {@link #NS_URL}
 *  or {@link #NS_NAME} say (by default the initial reference NameService),
 *  in which stringified names (a/b.kind) are resolved.
 */
public class NSWrapper {

	/** The option giving the IOR of a naming service. */
	public static final String NS_IOR = "-nsIOR";
	/** The option giving a URL of a naming service: corbaloc:, corbaname:, or a file: or http: URL holding an IOR. */
	public static final String NS_URL = "-nsURL";
	/** The option giving the initial reference name of a naming service. */
	public static final String NS_NAME = "-nsName";

	NamingContextExt ns;

	//--------------------------------------------------------------------------
	/** Finds the naming service as the options among params say. */
	public NSWrapper(final ORB orb, final String[] params) throws CUniException {
		final BaseCmdLine cmd = new BaseCmdLine(params, true);
		final String ior = cmd.getParam(NS_IOR);
		final String url = cmd.getParam(NS_URL);
		final String name = cmd.getParam(NS_NAME);
		try {
			ns = NamingContextExtHelper.narrow
				(ior != null ? stringToObject(orb, ior)
				 : url != null ? stringToObject(orb, url)
				 : orb.resolve_initial_references(name == null ? "NameService" : name));
		}
		catch (UserException | SystemException e) {
			throw new CUniException("Naming service not found (" + e + "); give " + NS_IOR + ", " + NS_URL
									+ " or -ORBInitRef NameService=<url>");
		}
	}

	//--------------------------------------------------------------------------
	/** The object bound to a stringified name. */
	public org.omg.CORBA.Object resolve(final String name) throws CUniException {
		try {
			return ns.resolve_str(name);
		}
		catch (NotFound e) {
			throw new CUniException("'" + name + "' is not bound in the naming service");
		}
		catch (UserException | SystemException e) {
			throw new CUniException("Cannot resolve '" + name + "' in the naming service: " + e);
		}
	}

	//--------------------------------------------------------------------------
	/** The object of an IOR, of a corbaloc: or corbaname: URL, or of the IOR held at another URL. */
	public static org.omg.CORBA.Object stringToObject(final ORB orb, final String ref) throws CUniException {
		try {
			if (ref.startsWith("IOR:") || ref.startsWith("corbaloc:") || ref.startsWith("corbaname:")) {
				return orb.string_to_object(ref);
			}
			return orb.string_to_object(new String(FileUtils.getURLFile(new URL(ref))).trim());
		}
		catch (IOException | GException | SystemException e) {
			throw new CUniException("Cannot get an object from '" + ref + "': " + e);
		}
	}
}
