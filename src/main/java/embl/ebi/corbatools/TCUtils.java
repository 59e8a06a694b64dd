package embl.ebi.corbatools;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;

//------------------------------------------------------------------------------
// TCUtils
//------------------------------------------------------------------------------
/**
 *  Between type strings and CORBA TypeCodes. A type string is an IDL basic
 *  type (short, long, long long, unsigned short, unsigned long, unsigned
 *  long long, float, double, long double, boolean, char, wchar, octet,
 *  string, wstring, any, TypeCode, void, null), sequence&lt;T&gt; of a type
 *  string, or a repository id IDL:prefix/module/Name:1.0, whose TypeCode
 *  comes from the Helper class that the IDL-to-Java mapping names for it
 *  (IDL:omg.org/CosNaming/NameComponent:1.0 gives
 *  org.omg.CosNaming.NameComponentHelper).
 */
public class TCUtils {

	/** The names of the kinds, by their TCKind values. */
	static final String[] KINDS = { "null", "void", "short", "long", "unsigned short", "unsigned long",
		"float", "double", "boolean", "char", "octet", "any", "TypeCode", "Principal", "objref", "struct",
		"union", "enum", "string", "sequence", "array", "alias", "exception", "long long",
		"unsigned long long", "long double", "wchar", "wstring", "fixed", "valuetype", "valuebox",
		"native", "abstract interface", "local interface" };

	/** The kinds that a basic type string names. */
	static final int[] BASIC = { TCKind._tk_null, TCKind._tk_void, TCKind._tk_short, TCKind._tk_long,
		TCKind._tk_ushort, TCKind._tk_ulong, TCKind._tk_float, TCKind._tk_double, TCKind._tk_boolean,
		TCKind._tk_char, TCKind._tk_octet, TCKind._tk_any, TCKind._tk_TypeCode, TCKind._tk_string,
		TCKind._tk_longlong, TCKind._tk_ulonglong, TCKind._tk_longdouble, TCKind._tk_wchar, TCKind._tk_wstring };

	static final Pattern SEQUENCE = Pattern.compile("sequence\\s*<(.*)>");
	static final Pattern REPOSITORY_ID = Pattern.compile("IDL:(.*):[0-9.]+");

	//--------------------------------------------------------------------------
	/** The TypeCode of a type string. */
	public static TypeCode stringToTypeCode(final String type) throws CUniException {
		final String name = type.trim().replaceAll("\\s+", " ");
		final int kind = Arrays.asList(KINDS).indexOf(name);
		if (kind > -1 && Arrays.stream(BASIC).anyMatch(k -> k == kind)) {
			return ORB.init().get_primitive_tc(TCKind.from_int(kind));
		}
		Matcher m = SEQUENCE.matcher(name);
		if (m.matches()) return ORB.init().create_sequence_tc(0, stringToTypeCode(m.group(1)));
		m = REPOSITORY_ID.matcher(name);
		if (!m.matches()) throw new CUniException("'" + type + "' is neither a basic type, a sequence nor a repository id");
		final String helper = helperName(m.group(1));
		try {
			return (TypeCode) Class.forName(helper).getMethod("type").invoke(null);
		}
		catch (ReflectiveOperationException | LinkageError e) {
			throw new CUniException("No TypeCode for " + type + ": class " + helper + " not found or unusable (" + e + ")");
		}
	}

	//--------------------------------------------------------------------------
	/** The Helper class of a repository id's path: omg.org/CosNaming/X gives org.omg.CosNaming.XHelper. */
	static String helperName(final String path) {
		final String[] parts = path.split("/");
		if (parts.length > 1 && parts[0].indexOf('.') > -1) {
			// a prefix such as omg.org is a reversed package name
			final List<String> domain = Arrays.asList(parts[0].split("\\."));
			Collections.reverse(domain);
			parts[0] = String.join(".", domain);
		}
		return String.join(".", parts) + "Helper";
	}

	//--------------------------------------------------------------------------
	/** A description of a TypeCode: its kind, name and id, its members or content, nested. */
	public static String printTC(final TypeCode tc) throws CUniException {
		try {
			final int kind = tc.kind().value();
			final String head = KINDS[kind] + (hasName(kind) ? " " + tc.name() + " (" + tc.id() + ")" : "");
			switch (kind) {
			case TCKind._tk_sequence:
			case TCKind._tk_array:
				return head + (tc.length() > 0 ? "[" + tc.length() + "]" : "") + " of " + printTC(tc.content_type());
			case TCKind._tk_alias:
			case TCKind._tk_value_box:
				return head + " = " + printTC(tc.content_type());
			case TCKind._tk_struct:
			case TCKind._tk_except:
			case TCKind._tk_union:
			case TCKind._tk_value:
			case TCKind._tk_enum:
				final String[] members = new String[tc.member_count()];
				for (int i = 0; i < members.length; i++) {
					members[i] = tc.member_name(i) + (kind == TCKind._tk_enum ? "" : ": " + printTC(tc.member_type(i)));
				}
				return head + " { " + String.join("; ", members) + " }";
			default:
				return head;
			}
		}
		catch (UserException e) {
			throw new CUniException("Cannot describe a TypeCode: " + e);
		}
	}

	//--------------------------------------------------------------------------
	static boolean hasName(final int kind) {
		return kind == TCKind._tk_objref || kind >= TCKind._tk_struct && kind <= TCKind._tk_enum
			|| kind == TCKind._tk_alias || kind == TCKind._tk_except || kind >= TCKind._tk_value;
	}

	//--------------------------------------------------------------------------
	/** The type string of a TypeCode: the basic type, sequence&lt;T&gt;, or the repository id. */
	public static String typeCodeToString(final TypeCode tc) throws CUniException {
		try {
			final int kind = tc.kind().value();
			if (kind == TCKind._tk_sequence) return "sequence<" + typeCodeToString(tc.content_type()) + ">";
			return hasName(kind) ? tc.id() : KINDS[kind];
		}
		catch (UserException e) {
			throw new CUniException("Cannot name a TypeCode: " + e);
		}
	}
}
