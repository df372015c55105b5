/*
 * Checks XMLOption's save and bean-to-XML helpers. saveXML is driven through all three of its
 * targets here, a stream, a File and a path string, and each result is read back. The file targets
 * are also checked for descriptors left open. serialToXMLString is fed a Bean to check that it
 * writes one element per property and escapes markup.
 */
package renvodor.common.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLOptionTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * An untouched Bean has a null name and an age of 3, so it shows how serialToXMLString writes
	 * both a null value and a primitive.
	 */
	public static class Bean {
		private String name;
		private int age = 3;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}
	}

	@Test
	public void saveXMLAsUtf8() throws Exception {
		Document doc = DocumentHelper.createDocument();
		doc.addElement("root").addElement("name").setText("\u4e2d\u6587");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLOption.saveXML(out, doc);
		// The text is decoded as UTF-8, so finding the non-ASCII text intact shows that saveXML
		// wrote UTF-8 bytes, as the declaration checked next also claims.
		String xml = new String(out.toByteArray(), "UTF-8");
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
		assertTrue(xml, xml.contains("<name>\u4e2d\u6587</name>"));

		File file = new File(tmp.getRoot(), "a.xml");
		XMLOption.saveXML(file, doc);
		// A plain SAXReader reads the file back, which checks that the File target round-trips as
		// well as the stream target.
		assertEquals("\u4e2d\u6587", new SAXReader().read(file).getRootElement().elementText("name"));
		File named = new File(tmp.getRoot(), "b.xml");
		XMLOption.saveXML(named.getPath(), doc);
		assertEquals("\u4e2d\u6587", new SAXReader().read(named).getRootElement().elementText("name"));
	}

	/** Counts this process's open descriptors on the file, as Linux lists them. */
	private static int openHandles(File file) throws Exception {
		File[] fds = new File("/proc/self/fd").listFiles();
		int count = 0;
		for (int i = 0; i < fds.length; i++) {
			if (fds[i].getCanonicalPath().equals(file.getCanonicalPath())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void savedFilesAreClosed() throws Exception {
		Document doc = DocumentHelper.createDocument();
		doc.addElement("root");
		File file = new File(tmp.getRoot(), "a.xml");
		XMLOption.saveXML(file, doc);
		assertEquals(0, openHandles(file));
		File named = new File(tmp.getRoot(), "b.xml");
		XMLOption.saveXML(named.getPath(), doc);
		assertEquals(0, openHandles(named));
	}

	@Test
	public void beanAsElements() {
		String xml = XMLOption.serialToXMLString(new Bean());
		// A null name comes out as an empty element rather than being left out, and each element
		// is followed by a newline.
		assertTrue(xml, xml.contains("<name></name>\n"));
		assertTrue(xml, xml.contains("<age>3</age>\n"));
		Bean markup = new Bean();
		markup.setName("a<b&c>");
		xml = XMLOption.serialToXMLString(markup);
		assertTrue(xml, xml.contains("<name>a&lt;b&amp;c&gt;</name>\n"));
	}
}
