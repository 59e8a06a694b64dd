/*
 * Starts each command-line program in a JVM of its own, feeding it stdin and checking its combined
 * stdout and stderr. The run helper stores the exit code in a static field that tests read right
 * after a run. The CORBA test also starts a name server and binds a name in it before the program
 * looks that name up.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

/**
 * One test a job: each program started as the README starts it, in a JVM of its own.
 */
public class ProgramsTest {

    /**
     * Exit code of the most recent run; it is only meaningful when read right after that run.
     */
    static int exitCode;

    /**
     * Uses the running JVM's java binary and the test classpath, so each program sees the same
     * classes as the tests.
     */
    static List<String> java(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path")));
        cmd.addAll(Arrays.asList(args));
        return cmd;
    }

    /** Runs java with args (the test classpath), input on its stdin; its stdout and stderr. */
    static String run(String input, String... args) throws Exception {
        // Merging stderr into stdout lets a test match error messages and normal output in one
        // string.
        Process p = new ProcessBuilder(java(args)).redirectErrorStream(true).start();
        // Closing stdin after writing sends end of input; a program that reads to the end, such as
        // sort, would otherwise wait forever.
        try (OutputStream in = p.getOutputStream()) {
            in.write(input.getBytes());
        }
        // The output is read completely before waitFor, so the child cannot block on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        exitCode = p.waitFor();
        return out;
    }

    static File temp(String text) throws Exception {
        File file = File.createTempFile("test", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void stringUtils() throws Exception {
        String out = run("", "TestStringUtils", "-strip", "x", "xxaxx", "-join", "p", "q");
        assertEquals("stripChar(): xxaxx ==> a\njoin():\np q\n", out);
        // As in StringUtils.nthIndexOf, the search for "bc" in "abcabc" from 0 finds index 1, then
        // searches from 2 and finds 4.
        assertEquals("nthindex:4\n", run("", "TestStringUtils", "-nthIndex", "abcabc", "bc", "2", "0"));
        assertTrue(run("", "TestStringUtils", "-removepositions", "abcd", "0", "x").contains("removePositions():\nabcd\n"));
    }

    @Test
    public void tokenizer() throws Exception {
        assertEquals("a\nb\nc\n", run("", "TestTokenizer", "-d", ",:", "a,b:c"));
        // The two spaces yield no empty token between a and b.
        assertEquals("a\nb\n", run("", "TestTokenizer", "a  b"));
    }

    @Test
    public void theRest() throws Exception {
        String[] unique = run("", "TestTheRest", "-q", "-u", "2").split("\n");
        assertEquals(2, unique.length);
        assertTrue(!unique[0].equals(unique[1]));
        // The leading newline lets the match find a.b::c even when it is the first line; -s sets
        // the delimiter between name and value.
        assertTrue(("\n" + run("", "-Da.b=c", "TestTheRest", "-q", "-s", "::")).contains("\na.b::c\n"));
    }

    @Test
    public void fileLookup() throws Exception {
        // resolvePath joins a relative name to the path, giving /d/f.
        assertEquals("/d/f\n", run("", "TestFileUtils", "-r", "f", "/d"));
        assertTrue(run("", "TestFileUtils", "-c", "TestEval.class").endsWith("TestEval.class\n"));
        // not in a directory of the classpath: found in a jar, as a file, then as a directory
        assertTrue(run("", "TestFileUtils", "-cc", "org/omg/CORBA/ORB.class").startsWith("Found in: "));
        // With asDirectory, the lookup matches any jar entry that starts with "org/omg/CORBA/".
        assertTrue(run("", "TestFileUtils", "-cc", "org/omg/CORBA").startsWith("Found as a directory in: "));
    }

    @Test
    public void fileReading() throws Exception {
        File file = temp("text\n");
        assertEquals("text\n", run("", "TestFileUtils", "-t", file.getPath()));
        assertEquals("text\n", run("", "TestFileUtils", "-u", file.toURI().toString()));
        // A missing file makes getBinaryFile throw a GException.
        assertTrue(run("", "TestFileUtils", "-b", file.getPath() + "x").contains("GException"));
    }

    @Test
    public void eval() throws Exception {
        // x is given twice; the test expects its first value: 1 + 2 * 3 = 7.
        assertEquals("7.0\n", run("", "TestEval", "-q", "x + 2 * y", "x", "1", "y", "3", "x", "9"));
    }

    @Test
    public void config() throws Exception {
        File cfg = temp("size=42\na.size=7\n");
        // Sorted by name, "a.size" comes before "size".
        assertEquals("a.size = 7\nsize = 42\n", run("", "-Dcfg=" + cfg, "TestConfig", "-a"));
        assertEquals("size = 7\n", run("", "-Dcfg=" + cfg, "TestConfig", "-x", "a", "size"));
        // With the prefixes a,b the test expects the most specific name, a.b.c, to win; the next
        // line expects a fallback to a.c when a.b.c is not set.
        assertEquals("c = three\n", run("", "-Dc=one", "-Da.c=two", "-Da.b.c=three", "TestConfig", "-x", "a,b", "c"));
        assertEquals("c = two\n", run("", "-Dc=one", "-Da.c=two", "TestConfig", "-x", "a,b", "c"));
        assertTrue(run("", "-Dcfg=/no/such.cfg", "TestConfig", "-f").contains("Cannot read configuration file"));
    }

    @Test
    public void classLoading() throws Exception {
        assertTrue(run("", "TestCLoader", "-m", "target/classes/TestEval.class").contains("TestEval.getVariableValue("));
        // Quiet mode prints nothing, and the test expects exit code 1 for the unknown class.
        assertEquals("", run("", "TestCLoader", "-quiet", "java.lang.String", "no.such.Class"));
        assertEquals(1, exitCode);
    }

    @Test
    public void executor() throws Exception {
        assertEquals("a\nb\n", run("b\na\n", "TestExecutor", "sort"));
        assertTrue(run("", "TestExecutor", "ls", "/no/such").contains("Exit code: 2"));
    }

    @Test
    public void inputStreamProvider() throws Exception {
        assertTrue(run("hi\n", "TestInputStreamProvider").endsWith("You typed: 'hi'\n"));
    }

    @Test
    public void substitutor() throws Exception {
        // The part "-i=$a" comes out once for each value of a (1, then 2), while "p" and "-o=$b"
        // come out once each, which gives four arguments in template order.
        assertEquals("p\n-i=1\n-i=2\n-o=x\n", run("", "TestSubstitutor", "-q", "p -i=$a -o=$b", "a", "1", "b", "x", "a", "2"));
        // $none has no value, so it is replaced by "" and "-i=" remains.
        assertEquals("-i=\n", run("", "TestSubstitutor", "-q", "-s", ",", "-i=$none"));
    }

    @Test
    public void xmlLog() throws Exception {
        File log = temp("");
        // With lognodecor set, the entry has no date or type; the text <&> is escaped and stdout
        // stays empty because the entries go to the file.
        assertEquals("", run("", "-Dlognodecor=true", "TestXMLLog", "-f", log.getPath(), "-m", "<&>", "-p", "x"));
        assertEquals("<entry log=\"TestXMLLog\" who=\"" + System.getProperty("user.name") + "\">&lt;&amp;&gt;</entry>\n",
                Files.readAllLines(log.toPath()).get(0) + "\n");
        assertTrue(Files.readAllLines(log.toPath()).get(1).endsWith(">x</entry>"));
        // The name "-" sends entries to stdout, and without lognodecor each entry carries its
        // type.
        assertTrue(run("", "TestXMLLog", "-f", "-", "-m", "out").contains("type=\"message\""));
        // An empty log file name writes nothing at all.
        assertEquals("", run("", "TestXMLLog", "-f", "", "-m", "none"));
    }

    @Test
    public void typeCodes() throws Exception {
        assertEquals("ERROR: 'x' is neither a basic type, a sequence nor a repository id\n"
                + "sequence of long\n\t=> sequence<long>\n", run("", "TestTCUtils", "-q", "-vv", "x", "sequence<long>"));
    }

    @Test
    public void iorManager() throws Exception {
        int port;
        // Binding to port 0 picks a free port, which is released for the name server to use.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File ior = temp("");
        // The file is deleted so that its length stays 0 until the name server writes the IOR.
        ior.delete();
        Process ns = new ProcessBuilder(java("-DOAIAddr=127.0.0.1", "-DOAPort=" + port,
                "-Djacorb.naming.ior_filename=" + ior, "org.jacorb.naming.NameServer"))
                .directory(new File("target")).start(); // where it keeps its bindings
        try {
            // Polls for at most 200 × 100 ms, that is 20 seconds.
            for (int i = 0; i < 200 && ior.length() == 0; i++) {
                Thread.sleep(100);
            }
            ORB orb = ORB.init(new String[0], null);
            NamingContextExt context = NamingContextExtHelper.narrow(orb.string_to_object(Files.readString(ior.toPath()).trim()));
            // Binding the root context under "apps" gives the program a name that resolves to an
            // object.
            context.rebind(context.to_name("apps"), context);
            assertTrue(run("", "TestIORManager", "-nsURL", ior.toURI().toString(), "-obj", "apps").contains("\nIOR:"));
            // The second lookup goes through corbaloc with a name that was never bound, so it must
            // fail with exit code 1.
            String out = run("", "TestIORManager", "-ORBInitRef", "NameService=corbaloc::127.0.0.1:" + port + "/NameService",
                    "-obj", "nope");
            assertTrue(out, out.contains("'nope' is not bound"));
            assertEquals(1, exitCode);
        }
        finally {
            // Stops the name server even when an assertion fails.
            ns.destroy();
        }
    }
}
