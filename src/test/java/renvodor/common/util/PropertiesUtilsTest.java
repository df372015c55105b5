/*
 * Tests PropertiesUtils both as a file-backed instance that is edited and saved, and through its
 * static loaders for classpath resources, files and streams, including the looser format read by
 * loadPropertiesEx.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertiesUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fileBackedProperties() throws IOException {
		File file = new File(tmp.getRoot(), "a.properties");
		PropertiesUtils props = new PropertiesUtils(file);
		assertNull(props.getProperty("a"));
		props.setProperty("a", "1");
		props.setProperty("b", "2");
		// Setting b to null keeps the earlier value 2 rather than removing the key, and remove
		// drops a, so the saved file holds only b and c.
		props.setProperty("b", null);
		props.remove("a");
		props.setProperty("c", "3");
		assertTrue(props.saveProperties());
		Properties loaded = PropertiesUtils.loadProperties(file);
		assertEquals(2, loaded.size());
		assertEquals("2", loaded.getProperty("b"));
		// A new instance on the saved file finds c, and the missing a falls back to the given
		// default.
		assertEquals("3", new PropertiesUtils(file).getProperty("c", "x"));
		assertEquals("x", new PropertiesUtils(file).getProperty("a", "x"));
		// An instance built without a file has nowhere to save to and reports false.
		assertEquals(false, new PropertiesUtils().saveProperties());

		Properties other = new Properties();
		other.setProperty("k", "v");
		PropertiesUtils.saveProperties(file, other);
		assertEquals(other, PropertiesUtils.loadProperties(file));
	}

	@Test
	public void staticLoaders() throws IOException {
		// The test classpath must supply service.properties with a localhost service.url; a
		// missing resource yields an empty Properties rather than an error.
		assertTrue(PropertiesUtils.loadProperties("/service.properties").getProperty("service.url").startsWith("http://localhost:"));
		assertTrue(PropertiesUtils.loadProperties("/missing.properties").isEmpty());
		assertEquals("v", PropertiesUtils.loadProperties(new ByteArrayInputStream("k=v".getBytes())).getProperty("k"));
		// A line with '=' splits there, so "a b=c" gives key "a b"; "k v" splits at the space and
		// loses its '\r'. The '#' line and "none", which has no separator, are skipped.
		Properties ex = PropertiesUtils.loadPropertiesEx(new ByteArrayInputStream("a b=c\n#x=y\nk v\r\nnone\n".getBytes()));
		assertEquals(2, ex.size());
		assertEquals("c", ex.getProperty("a b"));
		assertEquals("v", ex.getProperty("k"));
	}

	@Test(expected = IOException.class)
	public void loadPropertiesExNeedsAStream() throws IOException {
		// A null stream is reported as IOException.
		PropertiesUtils.loadPropertiesEx(null);
	}
}
