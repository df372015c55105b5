package renvodor.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.io.File;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renvodor.common.util.io.ExtensionFileFilter;

/**
 * Tests two UI helpers. setStaFont must push a font down to every nested child component but leave
 * the container it is called on unchanged. ExtensionFileFilter works both as a java.io.FileFilter
 * and as a Swing chooser filter. The filter is checked in a JUnit temporary folder holding files
 * with a mixed-case extension, other extensions and no extension, plus one directory.
 */
public class CommonUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fontOnAllChildren() {
		JPanel panel = new JPanel();
		JLabel label = new JLabel("a");
		JPanel inner = new JPanel();
		JButton button = new JButton("b");
		panel.add(label);
		panel.add(inner);
		inner.add(button);
		Font font = new Font("Serif", Font.BOLD, 20);
		new CommonUtils().setStaFont(panel, font);
		assertEquals(font, label.getFont());
		assertEquals(font, inner.getFont());
		assertEquals(font, button.getFont());
		// The panel itself keeps its own font; only its children, at every depth, receive the new
		// one.
		assertNotSame(font, panel.getFont());
	}

	@Test
	public void filesFilteredByExtension() throws Exception {
		tmp.newFile("a.TXT");
		tmp.newFile("b.xml");
		tmp.newFile("c.doc");
		tmp.newFile("README");
		tmp.newFolder("sub.d");
		// Extensions are separated by ';' with spaces allowed, and matching ignores case, so a.TXT
		// passes; the directory sub.d is accepted although its suffix is not listed.
		ExtensionFileFilter filter = new ExtensionFileFilter("txt; xml", "text");
		String[] names = names(tmp.getRoot().listFiles((java.io.FileFilter) filter));
		assertArrayEquals(new String[] { "a.TXT", "b.xml", "sub.d" }, names);
		assertEquals("text", filter.getDescription());
		javax.swing.filechooser.FileFilter chooserFilter = new ExtensionFileFilter("doc;NULL", "doc");
		// The NULL entry in the list makes a file with no extension, such as README, acceptable.
		assertTrue(chooserFilter.accept(new File(tmp.getRoot(), "README")));
		assertTrue(chooserFilter.accept(new File(tmp.getRoot(), "c.doc")));
		assertFalse(chooserFilter.accept(new File(tmp.getRoot(), "b.xml")));
		// A null extension list accepts every file.
		assertTrue(new ExtensionFileFilter(null, "all").accept(new File(tmp.getRoot(), "b.xml")));
	}

	private static String[] names(File[] files) {
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		Arrays.sort(names);
		return names;
	}
}
