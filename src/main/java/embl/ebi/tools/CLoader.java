package embl.ebi.tools;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

//------------------------------------------------------------------------------
// CLoader
//------------------------------------------------------------------------------
/**
 *  A class loader that loads a class by its name from the classpath, or
 *  from the path of its .class file. The classes that such a class uses are
 *  looked for under the directory that is its package's root.
 */
public class CLoader extends ClassLoader {

	boolean debug;
	/** The package roots of the classes loaded from .class files. */
	final List<File> roots = new ArrayList<File>();

	//--------------------------------------------------------------------------
	/** Whether to print where each class came from. */
	public void setDebug(final boolean debug) {
		this.debug = debug;
	}

	//--------------------------------------------------------------------------
	/** Loads a class given by its name, or by the path of its .class file. */
	public Class loadClass(final String nameOrPath, final boolean resolve) throws ClassNotFoundException {
		if (!nameOrPath.endsWith(".class")) {
			final Class c = super.loadClass(nameOrPath, resolve);
			if (debug && c.getClassLoader() != this) System.out.println(nameOrPath + " loaded from the classpath");
			return c;
		}
		try {
			final File file = new File(nameOrPath).getAbsoluteFile();
			final byte[] bytes = Files.readAllBytes(file.toPath());
			final String name = className(bytes);
			File root = file.getParentFile();
			for (int i = name.indexOf('.'); i > -1; i = name.indexOf('.', i + 1)) {
				root = root.getParentFile();
			}
			if (!roots.contains(root)) roots.add(root);
			final Class c = defineClass(name, bytes, 0, bytes.length);
			if (resolve) resolveClass(c);
			if (debug) System.out.println(name + " loaded from " + file);
			return c;
		}
		catch (IOException | LinkageError | RuntimeException e) {
			throw new ClassNotFoundException(nameOrPath + " (" + e + ")");
		}
	}

	//--------------------------------------------------------------------------
	/** Finds a class under the package roots of the classes loaded from .class files. */
	protected Class findClass(final String name) throws ClassNotFoundException {
		for (File root : roots) {
			final File file = new File(root, name.replace('.', '/') + ".class");
			if (file.isFile()) return loadClass(file.getPath(), false);
		}
		throw new ClassNotFoundException(name);
	}

	//--------------------------------------------------------------------------
	/** The name of the class in a class file, read from its constant pool. */
	static String className(final byte[] bytes) throws IOException {
		final DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		in.skipBytes(8);
		final int count = in.readUnsignedShort();
		final String[] texts = new String[count];
		final int[] classes = new int[count];
		for (int i = 1; i < count; i++) {
			final int tag = in.readUnsignedByte();
			if (tag == 1) texts[i] = in.readUTF();
			else if (tag == 7) classes[i] = in.readUnsignedShort();
			// the other entries are skipped by their size; a long or double takes two slots
			else if (tag == 5 || tag == 6) {
				in.skipBytes(8);
				i++;
			}
			else in.skipBytes(tag == 15 ? 3 : tag == 8 || tag == 16 || tag >= 19 ? 2 : 4);
		}
		in.skipBytes(2);
		return texts[classes[in.readUnsignedShort()]].replace('/', '.');
	}
}
