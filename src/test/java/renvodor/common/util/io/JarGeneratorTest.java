/*
 * Tests that JarGenerator builds a jar from added files, with and without a Main-Class in its
 * manifest, and that it reports a failing jar tool. Work happens in target/jartest, which is
 * deleted first so earlier runs leave nothing behind.
 */
package renvodor.common.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.jar.JarFile;

import org.junit.Test;

public class JarGeneratorTest {

	@Test
	public void jarWithFilesAndMainClass() throws Exception {
		// the jar tool runs in the working directory, so the files are named relative to it
		File dir = new File("target/jartest");
		IOOption.delFolder(dir);
		dir.mkdirs();
		IOOption.writeFile("a", new File(dir, "a.txt"));
		IOOption.writeFile("b", new File(dir, "b.txt"));

		JarGenerator generator = new JarGenerator();
		generator.setJarName(new File(dir, "main.jar").getPath());
		generator.setMainClass("x.Main");
		// Entries keep the path as given, so the jar holds target/jartest/b.txt rather than b.txt.
		generator.AddFileToJar("target/jartest/a.txt");
		generator.AddFileToJar("target/jartest/b.txt");
		assertTrue(generator.generatorJar());
		// The manifest written for the Main-Class must not be left behind in the working directory
		// after the jar is built.
		assertFalse(new File("MANIFEST.MF").exists());
		JarFile jar = new JarFile(new File(dir, "main.jar"));
		assertEquals("x.Main", jar.getManifest().getMainAttributes().getValue("Main-Class"));
		assertNotNull(jar.getEntry("target/jartest/b.txt"));
		jar.close();

		generator = new JarGenerator();
		generator.setJarName(new File(dir, "plain.jar").getPath());
		generator.AddFileToJar("target/jartest/a.txt");
		assertTrue(generator.generatorJar());
		jar = new JarFile(new File(dir, "plain.jar"));
		// Without setMainClass the manifest has no Main-Class attribute.
		assertNull(jar.getManifest().getMainAttributes().getValue("Main-Class"));
		assertNotNull(jar.getEntry("target/jartest/a.txt"));
		jar.close();
	}

	@Test
	public void failedJarToolIsReported() {
		JarGenerator generator = new JarGenerator();
		generator.setJarName("target/missing.jar");
		generator.AddFileToJar("target/jartest/missing.txt");
		// A missing input file makes the jar tool fail, which generatorJar must report as false.
		assertFalse(generator.generatorJar());
	}
}
