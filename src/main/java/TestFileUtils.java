/*
 * Command-line driver for FileUtils. Each flag (-r, -c, -cc, -xf, -t, -b, -bb, -u) triggers its
 * own lookup or read, tested in that fixed order, so several flags in one run are all carried out.
 * Results go to standard output, text printed and binary content written as raw bytes. Failures
 * are printed to standard error, and the program still exits with status 0.
 */
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

//----------------------------------------------------------------------
// TestFileUtils
//----------------------------------------------------------------------
/**
 *  A test/debugging main routine for FileUtils.
 *
 */

public class TestFileUtils {

	public static void main(final String[] args) {

		final embl.ebi.tools.BaseCmdLine cmdLine = new embl.ebi.tools.BaseCmdLine(args, true);

		if (cmdLine.hasParam("-h") || cmdLine.hasParam("-help") || args.length == 0) {
			System.out.println
				("Usage:\n"
				 + "\tjava TestFileUtils -r file-name [path]\n"
				 + "\t\tputs together file-name and path ('resolvePath()')\n"
				 + "\tjava TestFileUtils -c file-name\n"
				 + "\t\ttries to find file-name in dirs defined in CLASSPATH\n"
				 + "\tjava TestFileUtils -cc file-name\n"
				 + "\t\ttries to find file-name in dirs and jar files\n"
				 + "\t\tdefined in CLASSPATH\n\n"
				 + "\tjava TestFileUtils -t file-name\n"
				 + "\t\treads and prints a text file\n"
				 + "\tjava TestFileUtils -b file-name\n"
				 + "\t\treads and prints a binary file\n"
				 + "\tjava TestFileUtils -bb file-name\n"
				 + "\t\tfinds, reads and prints a binary file\n"
				 + "\t\t(file can be anywhere in the CLASSPATH...)\n"
				 + "\tjava TestFileUtils -xf jar-file entry-name\n"
				 + "\t\treads and prints an entry from a jar file\n"
				 + "\tjava TestFileUtils -u URL\n"
				 + "\t\trrtrieves and prints a file given by a URL\n\n"
				 + "\tjava TestFileUtils [options]\n"
				 + "\twhere options are\n"
				 + "\t\t-version    ... version of FileUtils class\n"
				 + "\t\t-h[elp]\n"
				 );
			System.exit(0);
		}

		if (cmdLine.hasParam("-version")) {
			System.out.println("Version $Id: FileUtils.java,v 1.12 2002/02/10 19:03:45 devuser Exp $");
			System.exit(0);
		}

		String[] params;
		if (cmdLine.hasParam("-r")) {
			// getParam returns one slot per expected value. The code treats a null first slot as
			// "no file name given", and the path slot may be null as well.
			params = cmdLine.getParam("-r", 2);
			if (params[0] != null) {
				System.out.println(embl.ebi.utils.FileUtils.resolvePath(params[0], params[1]));
			}
		}

		// Unlike -r, this is not guarded by hasParam. The code relies on getParam returning an
		// array whose first slot is null when -c is absent.
		params = cmdLine.getParam("-c", 1);
		if (params[0] != null) {
			try {
				System.out.println(embl.ebi.utils.FileUtils.resolvePathFromClassPath(params[0]));
			}
			catch (embl.ebi.utils.GException e) {
				System.err.println(e.getMessage());
			}
		}

		params = cmdLine.getParam("-cc", 1);
		// A three-step search: class-path directories first, then jar files holding the name as an
		// entry, then jar files holding it as a directory (second argument true). Each step runs
		// only if the one before it threw.
		if (params[0] != null) {
			File file = null;
			String path = null;
			try {
				path = embl.ebi.utils.FileUtils.resolvePathFromClassPath(params[0]);
				System.out.println(path);
			}
			catch (embl.ebi.utils.GException e) {
				try {
					file = embl.ebi.utils.FileUtils.resolvePathInJarFilesFromClassPath(params[0], false);
					System.out.println("Found in: " + file.getAbsolutePath());
				}
				catch (embl.ebi.utils.GException ex) {
					try {
						file = embl.ebi.utils.FileUtils.resolvePathInJarFilesFromClassPath(params[0], true);
						System.out.println("Found as a directory in: " + file.getAbsolutePath());
					}
					catch(Exception ie) {
						// Only the last step's failure message is shown.
						System.err.println(ie.getMessage());
					}
				}
			}
		}

		byte[] content;
		params = cmdLine.getParam("-xf", 2);
		// -xf needs both the jar file and the entry name, otherwise it is skipped.
		if (params[0] != null  &&  params[1] != null) {
			try {
				content = embl.ebi.utils.FileUtils.getJarEntry(new File(params[0]), params[1]);
				// The entry's bytes are written unchanged. The IOException that write can throw is
				// caught by the generic handler.
				System.out.write(content);
			}
			catch (Exception e) {
				System.err.println(e.toString());
			}
		}

		if (cmdLine.hasParam("-t")) {
			params = cmdLine.getParam("-t", 1);
			if (params[0] != null) {
				try {
					// The text is printed as returned, with no newline added.
					System.out.print(embl.ebi.utils.FileUtils.getFile(params[0], false));
				}
				catch (IOException e) {
					System.err.println(e.toString());
				}
				catch (embl.ebi.utils.GException e) {
					System.err.println(e.toString());
				}
			}
		}

		if (cmdLine.hasParam("-b")) {
			params = cmdLine.getParam("-b", 1);
			if (params[0] != null) {
				try {
					System.out.write(embl.ebi.utils.FileUtils.getBinaryFile(params[0]));
				}
				catch (IOException e) {
					System.err.println(e.toString());
				}
				catch (embl.ebi.utils.GException e) {
					System.err.println(e.toString());
				}
			}
		}

		params = cmdLine.getParam("-bb", 1);
		if (params[0] != null) {
			try {
				// According to the usage, the file may be anywhere on the CLASSPATH.
				content = embl.ebi.utils.FileUtils.findAndGetBinaryFile(params[0]);
				System.out.write(content);
			}
			catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}

		URL url;
		if (cmdLine.hasParam("-u")) {
			params = cmdLine.getParam("-u", 1);
			if (params[0] != null) {
				try {
					// A badly formed URL fails here, before any fetch is attempted.
					url = new URL(params[0]);
					System.out.write(embl.ebi.utils.FileUtils.getURLFile(url));
				}
				catch (MalformedURLException e) {
					System.err.println(e.toString());
				}
				catch (IOException e) {
					System.err.println(e.toString());
				}
				catch (embl.ebi.utils.GException e) {
					System.err.println(e.toString());
				}
			}
		}

		// Reached after every flag has been tried. The status is 0 even if some of them failed.
		System.exit(0);
	}
}
