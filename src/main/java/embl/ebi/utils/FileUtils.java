package embl.ebi.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

//------------------------------------------------------------------------------
// FileUtils
//------------------------------------------------------------------------------
/**
 *  Finding and reading files: in directories, in the classpath (its
 *  directories, then its jar files), in jar files and at URLs. A file that
 *  is not there gives a GException, a failed read an IOException.
 */
public class FileUtils {

	//--------------------------------------------------------------------------
	/** name put together with the directory path; an absolute name or a null path leave it as it is. */
	public static String resolvePath(final String name, final String path) {
		if (path == null || new File(name).isAbsolute()) return name;
		return new File(path, name).getPath();
	}

	//--------------------------------------------------------------------------
	static String[] classPath() {
		return UUtils.tokenize(System.getProperty("java.class.path", ""), File.pathSeparator);
	}

	//--------------------------------------------------------------------------
	/** The path of name in the first directory of the classpath that holds it. */
	public static String resolvePathFromClassPath(final String name) throws GException {
		for (String entry : classPath()) {
			final File file = new File(resolvePath(name, entry));
			if (new File(entry).isDirectory() && file.exists()) return file.getPath();
		}
		throw new GException("'" + name + "' not found in the directories of the classpath");
	}

	//--------------------------------------------------------------------------
	/**
	 * The first jar file of the classpath that holds name: as a file entry,
	 * or, with asDirectory, as a directory with entries in it.
	 */
	public static File resolvePathInJarFilesFromClassPath(final String name, final boolean asDirectory)
		throws GException {
		final String dir = name.endsWith("/") ? name : name + "/";
		for (String entry : classPath()) {
			final File file = new File(entry);
			if (!file.isFile()) continue;
			try (JarFile jar = new JarFile(file)) {
				final JarEntry found = jar.getJarEntry(name);
				if (asDirectory ? jar.stream().anyMatch(e -> e.getName().startsWith(dir))
					: found != null && !found.isDirectory()) {
					return file;
				}
			}
			catch (IOException e) {
				// not a jar file: the next entry then
			}
		}
		throw new GException("'" + name + "' not found " + (asDirectory ? "as a directory " : "")
							 + "in the jar files of the classpath");
	}

	//--------------------------------------------------------------------------
	/** The text of a file; an error is printed to stderr and gives "". */
	public static String getFile(final String name) {
		try {
			return getFile(name, false);
		}
		catch (IOException | GException e) {
			System.err.println(e.getMessage());
			return "";
		}
	}

	//--------------------------------------------------------------------------
	/** The text of a file, looked up first in the classpath directories if findInClassPath. */
	public static String getFile(final String name, final boolean findInClassPath)
		throws IOException, GException {
		return new String(getBinaryFile(findInClassPath ? resolvePathFromClassPath(name) : name));
	}

	//--------------------------------------------------------------------------
	/** The bytes of a file. */
	public static byte[] getBinaryFile(final String name) throws IOException, GException {
		final File file = new File(name);
		if (!file.isFile()) throw new GException("File '" + name + "' not found");
		return Files.readAllBytes(file.toPath());
	}

	//--------------------------------------------------------------------------
	/** The bytes of a file found in the classpath: in its directories, else in its jar files. */
	public static byte[] findAndGetBinaryFile(final String name) throws IOException, GException {
		try {
			return getBinaryFile(resolvePathFromClassPath(name));
		}
		catch (GException e) {
			return getJarEntry(resolvePathInJarFilesFromClassPath(name, false), name);
		}
	}

	//--------------------------------------------------------------------------
	/** The bytes of an entry of a jar file. */
	public static byte[] getJarEntry(final File jarFile, final String name) throws IOException, GException {
		if (!jarFile.isFile()) throw new GException("File '" + jarFile + "' not found");
		try (JarFile jar = new JarFile(jarFile)) {
			final JarEntry entry = jar.getJarEntry(name);
			if (entry == null) throw new GException("Entry '" + name + "' not found in " + jarFile);
			try (InputStream in = jar.getInputStream(entry)) {
				return in.readAllBytes();
			}
		}
	}

	//--------------------------------------------------------------------------
	/** The content at a URL. */
	public static byte[] getURLFile(final URL url) throws IOException, GException {
		try (InputStream in = url.openStream()) {
			return in.readAllBytes();
		}
		catch (FileNotFoundException e) {
			throw new GException("'" + url + "' not found");
		}
	}
}
