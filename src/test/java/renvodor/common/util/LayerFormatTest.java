/*
 * Tests LayerFormat, where a pattern such as XXX-XXX-XXXX gives the width of each code level, and
 * checks the line that main prints.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LayerFormatTest {

	@Test
	public void parentAndChildCodes() {
		LayerFormat format = new LayerFormat("XXX-XXX-XXXX");
		// 0010020012 is a full three-level code (3+3+4 digits), so dropping the last level leaves
		// 001002. A one-level code has an empty parent, and a length that matches no level gives
		// null.
		assertEquals("001002", format.getParentCode("0010020012"));
		assertEquals("", format.getParentCode("001"));
		assertNull(format.getParentCode("0010"));
		// Children are matched by appending one '_' per digit of the next level. A null code asks
		// for the first level, and a last-level or invalid code has no children pattern.
		assertEquals("001___", format.getChidrenCode("001"));
		assertEquals("___", format.getChidrenCode(null));
		assertEquals("", format.getChidrenCode("0010020012"));
		assertEquals("", format.getChidrenCode("0010"));
		assertTrue(format.checkCode("001002"));
		assertFalse(format.checkCode("0010"));
		format.setFormat("XX-X");
		assertEquals("12", format.getParentCode("123"));
	}

	@Test
	public void mainPrintsParentCode() {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			LayerFormat.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		assertEquals("parent code:001002", out.toString().trim());
	}
}
