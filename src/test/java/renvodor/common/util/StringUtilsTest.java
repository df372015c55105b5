/*
 * Tests StringUtils in groups: text and word handling, file-name parts, money formatting, the
 * Chinese uppercase RMB caption of an amount, and the root of a URL. Most assertions pin down edge
 * cases, such as a Chinese character taking two columns, word indexes starting at 1, and input
 * that does not match giving an empty string.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void textAndWords() throws Exception {
		// Positions count characters, so a substring of 3 from 0 includes the Chinese character,
		// while getLen counts that character as 2 and returns 4.
		assertEquals("ab\u4e2d", StringUtils.subStrC("ab\u4e2dcd", 0, 3));
		assertEquals("cd", StringUtils.subStrC("abcdef", 2, 2));
		assertEquals(4, StringUtils.getLen("ab\u4e2d"));
		assertEquals("ab  ", StringUtils.pad("ab", 4));
		assertEquals("  ab", StringUtils.leftPad("ab", 4));
		// Padding ab to 7 adds 5 spaces, 2 before and 3 after, so the extra space goes right; text
		// longer than the width comes back unchanged.
		assertEquals("  ab   ", StringUtils.centerPad("ab", 7));
		assertEquals("abc", StringUtils.centerPad("abc", 2));
		assertEquals("ab ", StringUtils.trimLeft("  ab "));
		assertEquals("  ab", StringUtils.trimRight("  ab  "));
		assertEquals("", StringUtils.trimRight("   "));
		assertEquals("a+b+c", StringUtils.replaceCh("a-b-c", '-', '+'));
		assertEquals("abc", StringUtils.siftCh("a-b-c", '-'));
		// Here '.' becomes '*' while '_', the space and the backslash are kept.
		assertEquals("a*b_c d\\", StringUtils.replaceInvalidChar("a.b_c d\\", '*'));
		// Each character of the second argument is a separator, and the empty word between two
		// adjacent separators is dropped.
		assertEquals(Arrays.asList(new String[] { "a", "b", "c" }), StringUtils.listWordValue("a,,b;c", ",;"));
		// Word indexes start at 1; an index past the last word gives an empty string, and
		// changeWord then leaves the text unchanged.
		assertEquals("b", StringUtils.getNWord("a,b,c", ",", 2));
		assertEquals("", StringUtils.getNWord("a,b,c", ",", 4));
		assertEquals("ab,XY,ef", StringUtils.changeWord("ab,cd,ef", ",", 2, "XY"));
		assertEquals("ab,cd", StringUtils.changeWord("ab,cd", ",", 3, "XY"));
		// Matches do not overlap: aaa holds aa once at the start, giving xa, and aaaa holds it
		// twice.
		assertEquals("xa", StringUtils.replaceWord("aaa", "aa", "x"));
		assertEquals(2, StringUtils.delimCount("aaaa", "aa"));
		// getSubStr returns the text between two occurrences of the separator, where 0 means the
		// start and an occurrence past the last means the end.
		assertEquals("b", StringUtils.getSubStr("a/b/c", "/", 1, 2));
		assertEquals("a", StringUtils.getSubStr("a/b/c", "/", 0, 1));
		assertEquals("c", StringUtils.getSubStr("a/b/c", "/", 2, 3));
		assertEquals("cba", StringUtils.turn("abc"));
		// With true only the standalone a.b is replaced, leaving a.bc; without the flag both
		// occurrences are.
		assertEquals("X a.bc", StringUtils.replace("a.b a.bc", "a.b", "X", true));
		assertEquals("X Xc", StringUtils.replace("a.b a.bc", "a.b", "X"));
		assertEquals("a-b", StringUtils.join(Arrays.asList(new String[] { "a", "b" }), "-"));
		// A null element is written as the word null, and an empty array gives an empty string.
		assertEquals("1,null", StringUtils.join(new Object[] { new Integer(1), null }, ","));
		assertEquals("", StringUtils.join(new Object[0], ","));
		assertTrue(StringUtils.nullOrBlank(" \t\n"));
		assertTrue(StringUtils.nullOrBlank(null));
		assertFalse(StringUtils.nullOrBlank(" a"));
		// The Chinese text is encoded to GBK bytes and those bytes are read as ISO-8859-1, which
		// is the mis-decoding codeISO2GBK undoes; plain ASCII passes through unchanged.
		String gbk = new String("\u4e2d\u6587".getBytes("GBK"), "ISO-8859-1");
		assertEquals("\u4e2d\u6587", StringUtils.codeISO2GBK(gbk));
		assertEquals("abc", StringUtils.codeISO2GBK("abc"));
	}

	@Test
	public void fileNames() {
		// a.txt gives 2, while a name whose only dot comes first gives -1, so a leading dot does
		// not count as an extension.
		assertEquals(2, StringUtils.checkExtension("a.txt"));
		assertEquals(-1, StringUtils.checkExtension(".txt"));
		assertEquals("a.txt", StringUtils.DefaultExtension("a", "txt"));
		assertEquals("a.doc", StringUtils.DefaultExtension("a.doc", "txt"));
		assertEquals("a.txt", StringUtils.forceExtension("a.doc", "txt"));
		assertEquals("b.txt", StringUtils.forceExtension("b", "txt"));
		// justExtension cuts html to htm and gives an empty string when there is no dot.
		assertEquals("htm", StringUtils.justExtension("a.html"));
		assertEquals("", StringUtils.justExtension("readme"));
		assertEquals("a.txt", StringUtils.justFileName("/usr/local/a.txt"));
		assertEquals("a.txt", StringUtils.justFileName("c:\\dir\\a.txt"));
		// Both slash and backslash separate folders; a path ending in a separator, or in a name
		// without a dot, gives an empty string.
		assertEquals("", StringUtils.justFileName("/usr/local/"));
		assertEquals("", StringUtils.justFileName("/usr/local/readme"));
		// justName stops at the first dot, so a.b.txt gives a.
		assertEquals("a", StringUtils.justName("/x/a.b.txt"));
		assertEquals("/x/y/", StringUtils.justPathName("/x/y/a.txt"));
	}

	@Test
	public void moneyStrings() {
		// The result is padded to two decimals, and blank input becomes 0.00.
		assertEquals("12.50", StringUtils.StrToCurrstr("12.5"));
		assertEquals("12.00", StringUtils.StrToCurrstr("12"));
		assertEquals("12.00", StringUtils.StrToCurrstr("12."));
		assertEquals("0.00", StringUtils.StrToCurrstr(" "));
		// currToDivCurr groups the integer part by thousands and keeps the fraction; divCurrToCurr
		// removes every comma wherever it sits.
		assertEquals("1,234,567.89", StringUtils.currToDivCurr("1234567.89"));
		assertEquals("123", StringUtils.currToDivCurr("123"));
		assertEquals("1,234", StringUtils.currToDivCurr("1234"));
		assertEquals("12500.15", StringUtils.divCurrToCurr(",12,500.15,"));
		assertEquals("1200.53", StringUtils.divCurrToCurr(",,1,200.5,3"));
		// Exponent notation passes and an empty string fails; with a length, 123 passes for 3 and
		// fails for 4.
		assertTrue(StringUtils.isNumberString("1e3"));
		assertFalse(StringUtils.isNumberString("12a"));
		assertFalse(StringUtils.isNumberString(""));
		assertTrue(StringUtils.isNumberString("123", 3));
		assertFalse(StringUtils.isNumberString("123", 4));
	}

	@Test
	public void rmbCaption() {
		assertEquals("\u58f9\u4edf\u8d30\u4f70\u53c1\u62fe\u8086\u5706\u4f0d\u89d2\u9646\u5206\u6574", StringUtils.toRMBCaption(1234.56));
		assertEquals("\u96f6\u5706\u6574", StringUtils.toRMBCaption(0));
		// zeros inside the amount leave one 零, zeros before 万 and 圆 leave only the unit
		assertEquals("\u58f9\u4e07\u96f6\u58f9\u5706\u96f6\u58f9\u5206\u6574", StringUtils.toRMBCaption(10001.01));
		assertEquals("\u58f9\u4ebf\u5706\u6574", StringUtils.toRMBCaption(100000000));
	}

	@Test
	public void rmbCaptionKeepsEveryCent() {
		assertEquals("\u8d30\u89d2\u7396\u5206\u6574", StringUtils.toRMBCaption(0.29));
		assertEquals("\u8d30\u5706\u96f6\u58f9\u5206\u6574", StringUtils.toRMBCaption(2.01));
		assertEquals("\u58f9\u62fe\u7396\u5706\u7396\u89d2\u7396\u5206\u6574", StringUtils.toRMBCaption(19.99));
		assertEquals("\u58f9\u5706\u8d30\u89d2\u53c1\u5206\u6574", StringUtils.toRMBCaption(1.239));
	}

	@Test
	public void negativeAndTinyAmounts() {
		// The minus sign stays in front and is not grouped with the digits, so -123000 gives
		// -123,000 with no comma after the sign.
		assertEquals("-123,000", StringUtils.currToDivCurr("-123000"));
		assertEquals("-1,234.5", StringUtils.currToDivCurr("-1234.5"));
		// A negative amount gives the caption of the positive amount with one character added in
		// front.
		assertEquals("\u8d1f\u58f9\u4edf\u8d30\u4f70\u53c1\u62fe\u8086\u5706\u4f0d\u89d2\u9646\u5206\u6574", StringUtils.toRMBCaption(-1234.56));
		// 0.001 is below one cent and gives the same caption as zero.
		assertEquals("\u96f6\u5706\u6574", StringUtils.toRMBCaption(0.001));
	}

	@Test
	public void urlRoot() throws Exception {
		// The root is the scheme, host, port and first path segment; text that is not a URL, or
		// null, gives an empty string.
		assertEquals("http://h:8080/app", StringUtils.getUrlRootInfo("http://h:8080/app/x/y.jsp"));
		assertEquals("http://h:8080/app", StringUtils.getUrlRootInfo(new URL("http://h:8080/app/x/y.jsp")));
		assertEquals("", StringUtils.getUrlRootInfo("not a url"));
		assertEquals("", StringUtils.getUrlRootInfo((String) null));
	}
}
