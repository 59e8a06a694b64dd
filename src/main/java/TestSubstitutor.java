/*
 * Runs Substitutor over a template taken from the command line, and also acts as the
 * ParameterAccessor that Substitutor reads its values from. main gathers the name/value argument
 * pairs into a Hashtable that maps each name to an array of every value given for it, in order.
 * That table backs a new instance, which the Substitutor queries through the interface methods
 * while process() builds the resulting pieces. The -s separator defaults to a single space, and -q
 * turns off both the printed headers and the Substitutor debug output.
 */
import embl.ebi.tools.BaseCmdLine;
import embl.ebi.tools.ParameterAccessor;
import embl.ebi.tools.Substitutor;

import java.util.Enumeration;
import java.util.Hashtable;

/** Testing the Substitutor class - see usage. This class also shows
  * how an implementation of a ParameterAccessor interface looks like.
  */
public class TestSubstitutor implements ParameterAccessor
{
  /**
   * Static flag shared by main: it controls the header lines, the index prefix on each result, and
   * the value passed to setDebug.
   */
  static boolean verbose = true;
  /**
   * Maps a name to a String[] of its values. It is set once by the constructor and read by every
   * interface method, each of which casts the stored value to String[].
   */
  Hashtable params;

  public static void main(String[] args) {

    BaseCmdLine cmd = new BaseCmdLine(args, true);
    if (cmd.hasParam("-version")) {
       System.out.println("Version $Id: Substitutor.java,v 1.2 2000/07/10 14:01:15 jdoe Exp $");
       System.exit(0);
    }
    if (cmd.hasOption("-q")) verbose = false;
    String separator = cmd.getParam("-s");
    if (separator == null) separator = " ";

    // Usage is also shown when cmd.params is empty, because params[0] is needed as the template.
    if (cmd.hasParam("-help") || cmd.hasParam("-h") || cmd.params.length == 0) {
       System.out.println("Usage:\n"
          +"\tjava TestSubstitutor [-q] [-s sep] template [name value] [name value...]\n"
          +"\twhere\n"
          +"\t\ttemplate is a string whose parts will be substituted\n"
          +"\t\tname value ... substitutor is looking in the template for\n"
          +"\t\t               identifiers '$name' and substitutes them\n"
          +"\t\t               with 'value' (more pairs with the same name\n"
          +"\t\t               means repetitive values)\n"
          +"\tother options are\n"
          +"\t\t-q       ... (quiet) print as little as possible\n"
          +"\t\t-s sep   ... a separator defines how reulting string should\n"
          +"\t\t             be cut into pieces (default is a space) \n"
          +"\t\t-version ... version of the Substitutor class\n"
          +"\t\t-help\n");
       System.exit(0);
    }
    String template = cmd.params[0];
    String name;
    String value;
    Hashtable h = new Hashtable();
    // Pairs start after the template at index 1, and the bound length-1 drops a trailing name that
    // has no value. A repeated name grows its array by copying it one element longer, so 'a 1 a 2'
    // yields a -> {"1","2"}.
    for (int i=1; i<cmd.params.length-1; i+=2) {
      name  = cmd.params[i];
      value = cmd.params[i+1];
      String[] values = (String[]) h.get(name);
      if (values != null) {
         String[] new_values = new String[values.length+1];
         System.arraycopy(values, 0, new_values, 0, values.length);
         new_values[values.length] = value;
         h.put(name, new_values);
      } else {
        h.put(name, new String[] {value});
      }
    }
    Substitutor s = new Substitutor(template, separator, new TestSubstitutor(h));
    s.setDebug(verbose);
    if (verbose) {
       System.out.println("Template: "+template);
       System.out.println("Separator: '"+separator+"'");
       System.out.println("-- Result --");
    }
    String[] result = s.process();
    if (verbose) System.out.println("Resulting arguments:");
    for (int i=0; i<result.length; i++) {
        System.out.println((verbose?"\t"+i+": ":"")+result[i]);
    }
  }

  //------------------------------------------------------------------------
  //--------------------------- Interface methods --------------------------
  //------------------------------------------------------------------------

  public String[] getValues(String name) {
    String[] values = (String[]) params.get(name);
    // An unknown name gives an empty array instead of null, so getValue and getCount need no null
    // check.
    return (values == null ? new String[0] : values);
   }

  public String getValue(String name, int index) {
    String[] values = getValues(name);
    // An index at or past the end of the values yields the empty string instead of throwing.
    return (values.length > index ? values[index] : "");
  }

  public String getQualifier(String name) {
    // The qualifier is the name itself when the table holds it, and the empty string otherwise.
    return (params.get(name) == null ? "" : name);
  }

  public int getCount(String name) {
    return getValues(name).length;
  }

  /**
   * Returns the largest value count over all names. For example, a->{1,2} and b->{x} give 2, and
   * an empty table gives 0.
   */
  public int getCount() {
    int max = 0;
    Enumeration e = params.elements();
    while (e.hasMoreElements()) {
      max = Math.max(max, ((String[]) e.nextElement()).length);
    }
    return max;
  }

  //------------------------------------------------------------------------
  //--------------------------- Constructors -------------------------------
  //------------------------------------------------------------------------

  public TestSubstitutor(Hashtable h) {
    params = h;
  }
}
