/*
 * Static string helpers that keep no shared state, so each result depends only on the arguments.
 * They cover width counting and trimming, padding, character filtering, delimiter-separated word
 * lookups, file-name and extension parsing, currency text, spelled-out amounts, URL roots, joining
 * and replacement. The word helpers stack on one another: listWordValue splits with
 * StringTokenizer, getNWord picks a token from that list, getNEnd and getNPos locate a token by
 * searching for its text, and checkExtension feeds the file-name helpers. countByte weights each
 * character for getLen and subStrC, and getSubStr cuts the first path segment for getUrlRootInfo.
 */
package renvodor.common.util;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class StringUtils {
	/**
	 * Copies characters from index startIns onward until their countByte weights reach len, so one
	 * weight-2 character can push the total past len; "ab中" from 0 with len 3 gives "ab中", whose
	 * weight is 4.
	 */
	public static String subStrC(String str, int startIns, int len) {
		if (str == null || "".equals(str)) {
			return "";
		}
		char[] chars = str.toCharArray();
		String restr = "";
		int byteCount = 0;
		for (int i = 0; i < chars.length; i++) {
			// The char is widened to its UTF-16 code so countByte can compare it against numeric
			// ranges.
			int ascCh = chars[i];
			if (startIns <= i) {
				byteCount = byteCount + countByte(ascCh);
				restr = restr + chars[i];
				if (byteCount >= len)
					break;
			}
		}
		return restr;
	}
	
	/**
	 * Sums countByte over every character, so "a中" measures 3; null or empty gives 0.
	 */
	public static int getLen(String lenStr){
		int len = 0;
		 if (lenStr == null || "".equals(lenStr)) {
			return len;
		}
		char[] chars = lenStr.toCharArray();
		for( int i = 0 ; i < lenStr.length() ; i++){
			 int ascCh = chars[i];
			 len = len + countByte(ascCh);
		}
		return len;
	}


	/**
	 * Printable ASCII from 33 to 126 (digits, punctuation and letters) weighs 1; anything else,
	 * including space (32), control codes and all non-ASCII characters, weighs 2.
	 */
	public static int countByte(int ascCh) {
		if (ascCh >= 48 && ascCh <= 57) {
			return 1;
		} else if ((ascCh >= 33 && ascCh <= 47) || (ascCh >= 58 && ascCh <= 64)
				|| (ascCh >= 91 && ascCh <= 96)
				|| (ascCh >= 123 && ascCh <= 126)) {
			return 1;
		} else if ((ascCh >= 65 && ascCh <= 90) || (ascCh >= 97 && ascCh <= 122)) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Repeats ch length times; zero or a negative length gives "".
	 */
	public static String charStr(char ch, int length) {
		String result = "";
		if (length > 0) {
			for (int i = 0; i < length; i++)
				result = result + ch;
			;
		}
		return result;
	}

	/**
	 * Concatenates str length times, so ("ab", 3) gives "ababab"; zero or a negative length gives
	 * "".
	 */
	public static String strStr(String str, int length) {
		String result = "";
		if (length > 0) {
			for (int i = 0; i < length; i++)
				result = result + str;
			;
		}
		return result;
	}

	public static String spaceStr(int length) {
		String result = "";
		if (length > 0) {
			for (int i = 0; i < length; i++)
				result = result + ' ';
			;
		}
		return result;
	}

	/**
	 * For a one-character string, String.hashCode equals that character's code, so this sums the
	 * character codes: "AB" gives 65 + 66 = 131, and the int sum wraps on overflow.
	 */
	public static int ascSum(String str) {
		int result = 0;
		int strLength = str.length();
		if (strLength > 0) {
			for (int i = 0; i < strLength; i++)
				result = result + str.substring(i, i + 1).hashCode();
			;
		}
		return result;
	}

	/**
	 * Returns the first min(length, str.length()) characters, or "" when length is zero or
	 * negative.
	 */
	public static String getLeftStr(String str, int length) {
		String result = "";
		int strLength = str.length();
		if (length > 0) {
			if (strLength >= length) {
				result = str.substring(0, length);
			} else {
				result = str.substring(0, strLength);
			}
		}
		return result;
	}

	/**
	 * Returns the last min(length, str.length()) characters, or "" when length is zero or
	 * negative.
	 */
	public static String getRightStr(String str, int length) {
		String result = "";
		int strLength = str.length();
		if (length > 0) {
			if (strLength >= length) {
				result = str.substring(strLength - length, strLength);
			} else {
				result = str.substring(0, strLength);
			}
		}
		return result;
	}

	/**
	 * Appends ch until the string reaches length; a string already that long or longer is returned
	 * as is, never cut.
	 */
	public static String padCh(String str, int length, char ch) {
		String result = str;
		int needLength = length - str.length();
		if (needLength > 0) {
			for (int i = 0; i < needLength; i++) {
				result = result + ch;
			}
		}
		return result;
	}

	public static String pad(String str, int length) {
		return padCh(str, length, ' ');
	}

	/**
	 * Prepends ch until the string reaches length; longer input is returned unchanged.
	 */
	public static String leftPadCh(String str, int length, char ch) {
		String result = str;
		int needLength = length - str.length();
		if (needLength > 0) {
			for (int i = 0; i < needLength; i++) {
				result = ch + result;
			}
		}
		return result;
	}

	public static String leftPad(String str, int length) {
		return leftPadCh(str, length, ' ');
	}

	/**
	 * The half computed first goes on the left and the remainder on the right, so ("ab", 7, '*')
	 * gives 2 and 3 and returns "**ab***".
	 */
	public static String centerPadCh(String str, int length, char ch) {
		String result = str;
		int rNeedLength = (length - str.length()) / 2;
		// When length is below str.length(), integer division truncates toward zero: a shortfall
		// of 1 gives 0 and a negative rest, a larger one gives a negative half, and both leave the
		// string unchanged.
		if (rNeedLength >= 0) {
			int lNeedLength = length - rNeedLength - str.length();
			for (int i = 0; i < rNeedLength; i++) {
				result = ch + result;
			}
			for (int j = 0; j < lNeedLength; j++) {
				result = result + ch;
			}
		}
		return result;
	}

	public static String centerPad(String str, int length) {
		return centerPadCh(str, length, ' ');
	}

	/**
	 * Only the space character counts; an empty or all-space string gives "", and tabs are kept.
	 */
	public static String trimLeft(String str) {
		String result = "";
		int strLength = str.length();
		if (strLength > 0) {
			for (int i = 0; i < strLength; i++) {
				if (!" ".equals(str.substring(i, i + 1))) {
					result = str.substring(i, strLength);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * The leading spaces are saved and put back in front of trim()'s result, so only the right end
	 * ends up stripped; trim() also removes any character up to ' ', not just spaces.
	 */
	public static String trimRight(String str) {
		String result = "";
		String leftEmpty = "";
		int strLength = str.length();
		if (strLength > 0) {
			for (int i = 0; i < strLength; i++) {
				if (" ".equals(str.substring(i, i + 1))) {
					continue;
				} else {
					leftEmpty = str.substring(0, i);
					result = str.trim();
					break;
				}
			}
			// An all-space input never reaches the else branch, so both parts stay "" and the
			// result is "".
			result = leftEmpty + result;
		}
		return result;
	}

	/**
	 * Builds the result one character at a time, writing ch1 wherever ch occurs.
	 */
	public static String replaceCh(String str, char ch, char ch1) {
		char aa;
		String result = "";
		int strLength = str.length();
		if (strLength > 0) {
			for (int i = 0; i < strLength; i++) {
				aa = str.substring(i, i + 1).charAt(0);
				if (aa == ch) {
					result = result + ch1;
				} else {
					result = result + str.substring(i, i + 1);
				}
			}
		}
		return result;
	}

	/**
	 * Drops every occurrence of ch and keeps the rest in order.
	 */
	public static String siftCh(String str, char ch) {
		char aa;
		String result = "";
		int strLength = str.length();
		if (strLength > 0) {
			for (int i = 0; i < strLength; i++) {
				aa = str.substring(i, i + 1).charAt(0);
				if (aa == ch) {
					continue;
				} else {
					result = result + str.substring(i, i + 1);
				}
			}
		}
		return result;
	}

	/**
	 * Each listed punctuation mark becomes ch; spaces, letters, digits, backslash, underscore and
	 * backquote are kept.
	 */
	public static String replaceInvalidChar(String str, char ch) {
		char aa;
		String result = "";
		int strLength = str.length();
		if (strLength > 0) {
			for (int i = 0; i < strLength; i++) {
				aa = str.substring(i, i + 1).charAt(0);
				if ((aa == '~') || (aa == '!') || (aa == '@') || (aa == '#')
						|| (aa == '$') || (aa == '%') || (aa == '^')
						|| (aa == '&') || (aa == '*') || (aa == '(')
						|| (aa == ')') || (aa == '-') || (aa == '+')
						|| (aa == '=') || (aa == '|') || (aa == '\'')
						|| (aa == '?') || (aa == '[') || (aa == ']')
						|| (aa == '{') || (aa == '}') || (aa == ';')
						|| (aa == ':') || (aa == ',') || (aa == '\"')
						|| (aa == '<') || (aa == '>') || (aa == '.')
						|| (aa == '/')) {
					result = result + ch;
				} else {
					result = result + str.substring(i, i + 1);
				}
			}
		}
		return result;
	}

	/**
	 * Removes the same punctuation set that replaceInvalidChar replaces, so the result can be
	 * shorter than the input.
	 */
	public static String siftInvalidChar(String str) {
		char aa;
		String result = "";
		int strLength = str.length();
		if (strLength > 0) {
			for (int i = 0; i < strLength; i++) {
				aa = str.substring(i, i + 1).charAt(0);
				if ((aa == '~') || (aa == '!') || (aa == '@') || (aa == '#')
						|| (aa == '$') || (aa == '%') || (aa == '^')
						|| (aa == '&') || (aa == '*') || (aa == '(')
						|| (aa == ')') || (aa == '-') || (aa == '+')
						|| (aa == '=') || (aa == '|') || (aa == '\'')
						|| (aa == '?') || (aa == '[') || (aa == ']')
						|| (aa == '{') || (aa == '}') || (aa == ';')
						|| (aa == ':') || (aa == ',') || (aa == '\"')
						|| (aa == '<') || (aa == '>') || (aa == '.')
						|| (aa == '/')) {
					continue;
				} else {
					result = result + str.substring(i, i + 1);
				}
			}
		}
		return result;
	}

	/**
	 * StringTokenizer treats each character of delim as a separator and skips empty tokens, so
	 * "a,,b" with "," lists only "a" and "b".
	 */
	public static List listWordValue(String str, String delim) {
		ArrayList list = new ArrayList();
		StringTokenizer st = new StringTokenizer(str, delim);
		String wordValue = "";
		st.countTokens();
		for (int i = 0; st.hasMoreTokens(); i++) {
			wordValue = st.nextToken();
			list.add(i, wordValue);
		}
		return list;
	}

	public static int listCount(List list) {
		if (list.isEmpty()) {
			return 0;
		}
		return list.size();
	}

	/**
	 * Counts non-overlapping occurrences of the whole delim string; after a match, i jumps to the
	 * end of it, so "aaaa" with "aa" counts 2, not 3.
	 */
	public static int delimCount(String str, String delim) {
		int subLength = 0;
		int strLength = 0;
		int count = 0;
		subLength = delim.length();
		strLength = str.length();
		int compCount = strLength - subLength + 1;
		for (int i = 0; i < compCount; i++) {
			if (str.substring(i, i + subLength).equals(delim)) {
				count++;
				i = i + subLength - 1;
			}
		}
		return count;
	}

	/**
	 * Same token rule as listWordValue: empty runs between separators are not counted.
	 */
	public static int wordCount(String str, String delim) {
		StringTokenizer st = new StringTokenizer(str, delim);
		int count = st.countTokens();
		return count;
	}

	/**
	 * N is 1-based; zero, a negative N or one past the token count gives "".
	 */
	public static String getNWord(String str, String delim, int N) {
		String result = "";
		List lst = listWordValue(str, delim);
		int lstCount = listCount(lst);
		if (N > lstCount || N < 1) {
			result = "";
			return "";
		}
		result = (String) lst.get(N - 1);
		return result;
	}

	public static String getFirstWord(String str, String delim) {
		String result = "";
		result = getNWord(str, delim, 1);
		return result;
	}

	/**
	 * Uses the token count as N; an input with no tokens makes N zero, so the result is "".
	 */
	public static String getLastWord(String str, String delim) {
		String result = "";
		int count = wordCount(str, delim);
		result = getNWord(str, delim, count);
		return result;
	}

	/**
	 * Returns the 1-based start of token N: getNEnd gives the index just past the token, so
	 * "ab,cd", ",", 2 gives 5 - 2 + 1 = 4; returns -1 when the token is "" or N is out of range.
	 */
	public static int getNPos(String str, String delim, int N) {
		int pos = 0;
		int nLength = getNWord(str, delim, N).length();
		if (nLength == 0)
			return -1;
		pos = getNEnd(str, delim, N);
		return pos - nLength + 1;
	}

	/**
	 * Walks the tokens in order and searches for each token's text from where the previous one
	 * ended; the returned pos is the exclusive 0-based end of token N, which also equals its
	 * 1-based last position.
	 */
	public static int getNEnd(String str, String delim, int N) {
		int pos = 0;
		String nStr = "";
		int strLength = str.length();
		int nLength = 0;
		int count = wordCount(str, delim);
		// An N past the token count gives -1; an N below 1 skips the loop and gives 0.
		if (N > count)
			return -1;
		for (int i = 1; i <= N; i++) {
			boolean flg = false;
			nStr = getNWord(str, delim, i);
			nLength = nStr.length();
			while (!flg) {
				if (pos == strLength)
					flg = true;
				// A match moves pos past the token, so the next token's search cannot find text
				// already matched.
				if ((str.substring(pos, pos + nLength)).equals(nStr)) {
					pos = pos + nLength;
					flg = true;
				} else {
					pos = pos + 1;
				}
			}
		}
		return pos;
	}

	/**
	 * Because nPos is 1-based and nEnd exclusive, ("ab,cd", ",", 2, "xy") keeps "ab,", inserts
	 * "xy" and appends "", giving "ab,xy"; an out-of-range N returns str unchanged.
	 */
	public static String changeWord(String str, String delim, int N, String word) {
		String result = "";
		int nPos = getNPos(str, delim, N);
		if (nPos == -1)
			return str;
		int nEnd = getNEnd(str, delim, N);
		if (nEnd == -1)
			return str;
		result = str.substring(0, nPos - 1) + word
				+ str.substring(nEnd, str.length());
		return result;
	}

	/**
	 * Replaces non-overlapping matches from left to right; once fewer than subLength characters
	 * remain, the tail is copied as is.
	 */
	public static String replaceWord(String str, String subStr, String word) {
		String result = "";
		int strLength = str.length();
		int subLength = subStr.length();
		int pos = 0;
		while (!(pos >= strLength)) {
			if (pos > strLength - subLength) {
				result = result + str.substring(pos, strLength);
				pos = strLength;
			} else {
				if (str.substring(pos, pos + subLength).equals(subStr)) {
					result = result + word;
					pos = pos + subLength;
				} else {
					result = result + str.substring(pos, pos + 1);
					pos = pos + 1;
				}
			}
		}
		return result;
	}

	/**
	 * Builds the reversal by appending characters from the last index down to the first.
	 */
	public static String turn(String str) {
		String result = "";
		int strLength = str.length();
		if (strLength == 0)
			return "";
		for (int i = strLength; i > 0; i--) {
			result = result + str.substring(i - 1, i);
		}
		return result;
	}

	/**
	 * A name needs at least two '.'-separated tokens; the result is the 0-based index where the
	 * last token starts, so "a.txt" gives 2, the index just after the dot. "a." and ".txt" give
	 * -1.
	 */
	public static int checkExtension(String fileName) {
		int count = wordCount(fileName, ".");
		if (count <= 1)
			return -1;
		int dotPos = getNPos(fileName, ".", count) - 1;
		return dotPos;
	}

	/**
	 * Adds "." and ext only when checkExtension finds no extension; otherwise the name is returned
	 * as is.
	 */
	public static String DefaultExtension(String fileName, String ext) {
		String newFileName = "";
		int dotPos = checkExtension(fileName);
		if (dotPos == -1) {
			newFileName = fileName + "." + ext;
		} else
			newFileName = fileName;
		return newFileName;
	}

	public static String forceExtension(String fileName, String ext) {
		String newFileName = "";
		int dotPos = checkExtension(fileName);
		if (dotPos == -1) {
			newFileName = fileName + "." + ext;
		} else {
			// dotPos is the index after the dot, so the dot is kept: "a.txt" with "md" gives "a."
			// + "md".
			newFileName = fileName.substring(0, dotPos) + ext;
		}
		return newFileName;
	}

	/**
	 * Keeps at most three characters after the dot: "a.html" gives "htm", and "a.txt" gives "txt"
	 * because 5 is not greater than 2 + 3.
	 */
	public static String justExtension(String pathName) {
		String extension = "";
		int dotPos = checkExtension(pathName);
		if (dotPos == -1)
			return "";
		if (pathName.length() > dotPos + 3) {
			extension = pathName.substring(dotPos, dotPos + 3);
		} else {
			extension = pathName.substring(dotPos, pathName.length());
		}
		return extension;
	}

	/**
	 * Returns the last path segment only when the path has an extension and does not end in a
	 * separator; a path with more than one token on both '\\' and '/' gives "".
	 */
	public static String justFileName(String pathName) {
		String fileName = "";
		if (pathName.trim().equals(""))
			return "";
		int strLength = pathName.length();
		if (pathName.substring(strLength - 1, strLength).equals("\\")
				|| pathName.substring(strLength - 1, strLength).equals("/"))
			return "";
		int count = wordCount(pathName, "\\");
		int count1 = wordCount(pathName, "/");
		// Backslash splitting is chosen only when '/' does not divide the path; otherwise '/' is
		// used, and that also covers a bare name with no separator.
		if (count > 1 && count1 <= 1) {
			fileName = getLastWord(pathName, "\\");
		} else if (count > 1 && count1 > 1)
			return "";
		else {
			fileName = getLastWord(pathName, "/");
		}
		if ("".equals(fileName))
			return "";
		// The extension test runs on the whole path, not on the extracted segment.
		int dotPos = checkExtension(pathName);
		if (dotPos == -1)
			return "";
		return fileName;
	}

	/**
	 * Keeps the text before the first dot of the file name, so "dir/a.b.txt" gives "a".
	 */
	public static String justName(String pathName) {
		String name = "";
		name = justFileName(pathName);
		if ("".equals(name))
			return "";
		name = getFirstWord(name, ".");
		return name;
	}

	/**
	 * Removes the file name text wherever it occurs in the path, so "dir/a.txt" gives "dir/".
	 */
	public static String justPathName(String pathName) {
		String name = "";
		String fileName = "";
		fileName = justFileName(pathName);
		if (fileName.equals(""))
			return "";
		name = replaceWord(pathName, fileName, "");
		return name;
	}

	/**
	 * Pads the fraction to two digits: "5" gives "5.00", "1." gives "1.00" and "1.5" gives "1.50";
	 * longer fractions are left alone, and blank input gives "0.00".
	 */
	public static String StrToCurrstr(String str) {
		String currstr = "";
		str = str.trim();
		if (str.equals(""))
			return "0.00";
		int pos = checkStr(str, ".");
		if (pos == -1) {
			currstr = str + ".00";
		} else {
			// The text from the dot to just before the last character is as long as the number of
			// digits after the dot: "1.5" gives 3 - 1 - 1 = 1.
			int dotleng = str.substring(pos, str.length() - 1).length();
			if (dotleng == 0) {
				currstr = str + "00";
			} else if (dotleng == 1) {
				currstr = str + "0";
			} else {
				currstr = str;
			}
		}
		return currstr;
	}

	/**
	 * Compares single characters, so only a one-character vchar can match; the result is the first
	 * 0-based index, or -1.
	 */
	public static int checkStr(String str, String vchar) {
		int leng = str.length();
		if (leng <= 0)
			return -1;
		for (int i = 0; i < leng; i++) {
			if ((str.substring(i, i + 1)).equals(vchar)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Counts characters equal to subStr; like checkStr, only a one-character subStr can ever
	 * match.
	 */
	public static int getStrCount(String str, String subStr) {
		int count = 0;
		int strLength = str.length();
		if (strLength == 0)
			return 0;
		for (int i = 0; i < strLength; i++) {
			if ((str.substring(i, i + 1)).equals(subStr)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the text between the si-th and ei-th occurrences of the one-character cstr, or from
	 * the start when si is 0, or to the end when there are fewer than ei occurrences; ("a/b/c",
	 * "/", 1, 2) gives "b".
	 */
	public static String getSubStr(String str, String cstr, int si, int ei) {
		String restr = "";
		int leng = str.length();
		int count = 0;
		int sp = 0;
		int ep = 0;
		int ff = 0;
		// A value of 1 in sp marks si == 0 and means "start at index 0", which is why the final
		// cut uses sp - 1 in that case.
		if (si == 0)
			sp = 1;
		for (int i = 0; i < leng; i++) {
			if ((str.substring(i, i + 1)).equals(cstr))
				count++;
			if (count == si && count > 0 && sp == 0)
				sp = i + 1;
			// When the string starts with cstr and si is 1, sp also becomes 1; ff tells this apart
			// from the si == 0 case so the cut starts after the leading delimiter: "/app/x" gives
			// "app".
			if (i == 0 && count == 1 && si == 1)
				ff = 1;
			if (count == ei && count > 0) {
				ep = i;
				break;
			}
		}
		if (ei > count)
			ep = leng;
		if (sp == 1 && ff == 0)
			restr = str.substring(sp - 1, ep);
		else
			restr = str.substring(sp, ep);
		return restr;
	}

	/**
	 * Only a character between 0x80 and 0xFE triggers conversion; such a string is turned back
	 * into its ISO-8859-1 bytes and decoded as GBK. Text without one is returned as is, and any
	 * exception gives "".
	 */
	public static String codeISO2GBK(String str) {
		try {
			String source = str;

			boolean isISO = false;
			for (int i = 0; i < str.length(); i++) {
				char ch = str.charAt(i);
				if (ch < 0x00FF && ch > 0x007F) {
					isISO = true;
					break;
				}
			}
			if (!isISO) {
				return str;
			}
			byte bytes[] = source.getBytes("ISO-8859-1");
			String temp = new String(bytes, "GBK");
			return temp;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 为数值型字符串的整数部分加上千位分隔符 如 1234567.89->1,234,567.89
	 * 
	 */
	public static String currToDivCurr(String str) {
		// Only the part before the first '.' gets separators; the fraction and the dot are copied
		// unchanged.
		String result = "";
		String rightstr = "";
		String leftstr = "";
		if (str == null || str.trim().equals("")) {
			return "";
		}
		int k = str.indexOf(".");
		if (k != -1) {

			leftstr = str.substring(0, k);
			rightstr = str.substring(k, str.length());

		} else {
			leftstr = str;
			rightstr = "";
		}

		int length = leftstr.length();
		int j = 0;
		// i counts digits from the right and j counts the commas already inserted, so (i - (j +
		// 1)) % 3 selects every third digit. For "1234", i = 4 inserts after "1"; i and length
		// then both step past the new comma, giving "1,234".
		for (int i = 1; i <= length; i++) {

			// A leading minus sign is not a digit, so no comma goes right after it.
			if (((i - (j + 1)) % 3 == 0 && i > 1) && !leftstr.substring(0, length - i + 1).equals("-")) {

				leftstr = leftstr.substring(0, length - i + 1) + ","
						+ leftstr.substring(length - i + 1, length);
				length++;
				i++;
				j++;

			}
		}
		result = leftstr + rightstr;
		return result;
	}

	/**
	 * 根据类型为货币的数值型字符串,返回不带千,百位符的字符串 如 ,12,500.15,->12500.15,,1,200.5,3->1200.53
	 * 
	 */
	public static String divCurrToCurr(String str) {
		// Removes every comma anywhere in the string, so ",1,200.5,3" gives "1200.53"; null or
		// blank input gives "".
		String result = "";
		if (str == null || str.trim().equals("")) {
			return "";
		}
		int length = str.length();
		for (int i = 1; i <= length; i++) {

			if (str.substring(i - 1, i).equals(",")) {
				str = str.substring(0, i - 1) + str.substring(i, length);
				// Stepping back after a removal makes the character that slid into the same slot
				// get checked too, so adjacent commas are all removed.
				i--;
				length--;
			}
		}
		result = str;
		return result;

	}

	/**
	 * Spells out an amount using the names in digitNames and the position units in unitNames. The
	 * amount is scaled to hundredths, so the last digit pairs with unitNames[17], the one before
	 * with unitNames[16] and the ones digit with unitNames[15]. unitNames[11], unitNames[7] and
	 * unitNames[3] sit at the 10^4, 10^8 and 10^12 places. At most 16 digits fit, because place
	 * starts at 1E15.
	 */
	public static String toRMBCaption(double d) {
		// Index k holds the name of digit k; the entry at 0 is the zero name that the later passes
		// compare against.
		String digitNames[] = { "\u96F6", "\u58F9", "\u8D30", "\u53C1", "\u8086",
				"\u4F0D", "\u9646", "\u67D2", "\u634C", "\u7396" };
		String unitNames[] = { "\u4EDF", "\u4F70", "\u62FE", "\u4E07", "\u4EDF",
				"\u4F70", "\u62FE", "\u4EBF", "\u4EDF", "\u4F70", "\u62FE",
				"\u4E07", "\u4EDF", "\u4F70", "\u62FE", "\u5706", "\u89D2",
				"\u5206" };
		// as2 holds the digit and unit sequence and as3 the compacted copy; both are sized 40,
		// above the 32 entries the largest sixteen-digit amount produces.
		String as2[] = new String[40];
		String as3[] = new String[40];
		int digits[] = new int[20];
		double place = 1E15D;
		StringBuffer stringbuffer = new StringBuffer("");
		// A negative amount is spelled as its absolute value after 负.
		if (d <= -0.01D)
			return "\u8D1F" + toRMBCaption(-d);
		// Below one hundredth there is no digit to spell, so it reads as zero.
		if (d >= 0.01D) {
			// Work in whole hundredths so the two fractional digits come out like the integer
			// ones; the decimal text is scaled exactly and anything finer is dropped.
			d = new java.math.BigDecimal(String.valueOf(d)).movePointRight(2).setScale(0, java.math.BigDecimal.ROUND_DOWN).doubleValue();
			// Lower place to the highest power of ten not above d, so the first digit taken is
			// nonzero.
			do {
				if (place < 1.0D)
					break;
				double d2 = d / place;
				if (d2 >= 1.0D)
					break;
				place /= 10D;
			} while (true);
			int i = 0;
			// Takes one digit per power of ten down to 1; i ends as the digit count, and d % place
			// removes each digit once it is stored.
			for (; place >= 1.0D; i++) {
				double d3 = d / place;
				digits[i] = (int) d3;
				d %= place;
				place /= 10D;
			}

			int i1 = i;
			// Digits are paired with units from the right, so the last digit gets unitNames[17]
			// and the earlier ones count down, whatever the total digit count.
			int k = i1 * 2 - 1;
			int l = 17;
			for (i = i1 - 1; i >= 0; i--) {
				as2[k] = unitNames[l];
				k--;
				as2[k] = digitNames[digits[i]];
				k--;
				l--;
			}

			// First pass: a zero digit drops its unit, except before the 10^4, 10^8 or ones unit,
			// where the unit is kept and the zero is dropped instead.
			i1 *= 2;
			k = 0;
			l = 0;
			for (i = 0; i < i1; i++)
				if (as2[i].compareTo("\u96F6") == 0) {
					if (as2[i + 1] != null)
						if (as2[i + 1].compareTo("\u4E07") == 0
								|| as2[i + 1].compareTo("\u4EBF") == 0
								|| as2[i + 1].compareTo("\u5706") == 0) {
							i++;
							as3[k] = as2[i];
							k++;
						} else {
							as3[k] = as2[i];
							i++;
							k++;
						}
				} else {
					as3[k] = as2[i];
					k++;
				}

			// Second pass: a zero directly before the 10^4, 10^8 or ones unit, or before another
			// zero, is marked "_" so runs of zeros shrink.
			for (k = 0; as3[k] != null; k++) {
				if (as3[k].compareTo("\u96F6") != 0
						|| as3[k + 1] == null
						|| !(as3[k + 1].compareTo("\u4E07") == 0
								|| as3[k + 1].compareTo("\u4EBF") == 0
								|| as3[k + 1].compareTo("\u5706") == 0 || as3[k + 1]
								.compareTo("\u96F6") == 0))
					continue;
				as3[k] = "_";
			}

			// A zero left in the last slot is marked too, so the text never ends in a zero name.
			if (as3[k - 1].compareTo("\u96F6") == 0)
				as3[k - 1] = "_";
			k = 0;
			i = 0;
			// Copies everything not marked "_" back into as2 in order. For 100.00 the result is
			// digitNames[1], unitNames[13] and unitNames[15].
			for (; as3[k] != null; k++)
				if (as3[k].compareTo("_") != 0) {
					as2[i] = as3[k];
					i++;
				}

			i1 = i;
			for (int j = 0; j < i1; j++) {
				stringbuffer.append(as2[j]);
				// When the 10^8 unit is followed directly by the 10^4 unit, the four digits
				// between were all zero, so the 10^4 unit is blanked before it is appended.
				if (as2[j].compareTo("\u4EBF") == 0
						&& as2[j + 1].compareTo("\u4E07") == 0)
					as2[j + 1] = "";
			}

			// Every non-zero result ends with the same closing suffix after the last unit.
			String s = stringbuffer.append("\u6574").toString();
			return s;
		} else {
			// Zero, or less than one hundredth, has its own fixed result; the digit scan needs at
			// least one hundredth.
			String s = "\u96F6\u5706\u6574";
			return s;
		}
	}

	/**
	 * True only when MathUtils.strToDou returns without throwing; null or blank input is false
	 * without trying.
	 */
	public static boolean isNumberString(String str) {
		if (str == null || str.trim().equals("")) {
			return false;
		}
		try {

			MathUtils.strToDou(str);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Also requires the exact length, so "0123" passes with 4 but fails with 3.
	 */
	public static boolean isNumberString(String str, int strLength) {
		if (isNumberString(str) == false) {
			return false;
		}
		if (str.length() != strLength) {
			return false;
		}
		return true;
	}
	/**
	 * 功能：获取指定url的根路径信息
	 * @param url 需要解释的url
	 * @return 指定url的根路径信息
	 */
	public static String getUrlRootInfo(URL url) {
		if (url == null) {
			return "";
		}
		String urlRootStr = "";
		urlRootStr = urlRootStr + url.getProtocol() + "://" + url.getAuthority() + "/";
		String pathStr = url.getPath();
		urlRootStr = urlRootStr + getSubStr(pathStr, "/", 1, 2);		
		return urlRootStr;
	}
	/**
	 * 功能：获取指定url的根路径信息
	 * @param urlStr 需要解释的url(字符串类型)
	 * @return 指定url的根路径信息
	 */
	public static String getUrlRootInfo(String urlStr) {
		// Null is treated as empty, so both give "" before any parsing.
		if(urlStr == null){
			urlStr = "";
		}
		if("".equals(urlStr)){
			return "";
		}
		try {
			URL url = new URL(urlStr);
			return getUrlRootInfo(url);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	/**
	 * 将集合中的字符串通过指定的连接字符串进行连接
	 * 
	 * @param collection
	 * @param joinStr
	 * @return
	 */
	public static String join(Collection collection, String joinStr) {
		// Joins in iteration order, with joinStr only between elements; a single element is
		// returned without it.
		if (collection == null || collection.isEmpty()) {
			return "";
		}

		Iterator iter = collection.iterator();
		Object first = iter.next();
		StringBuffer buffer = new StringBuffer(first.toString());
		while (iter.hasNext()) {
			Object element = iter.next();
			buffer.append(joinStr).append(element.toString());
		}
		return buffer.toString();
	}

	/**
	 * 将数组中的元素通过指定的连接字符串进行连接
	 * 
	 * @param array
	 * @param joinStr
	 * @return
	 */
	public static String join(Object[] array, String joinStr) {
		if (array == null || array.length < 1) {
			return "";
		}

		// String.valueOf and StringBuffer.append write null elements as the text "null".
		StringBuffer buffer = new StringBuffer(String.valueOf(array[0]));
		for (int i = 1; i < array.length; i++) {
			buffer.append(joinStr).append(array[i]);
		}
		return buffer.toString();
	}

	public static String replace(String template, String placeholder,
			String replacement) {
		return replace(template, placeholder, replacement, false);
	}

	/**
	 * @param template
	 *            the source string to be scanned
	 * @param placeholder
	 *            the target text to be replaced
	 * @param replacement
	 *            the text to replace it with
	 * @param wholeWords
	 *            if true, then an occurrence is replaced only when it is not
	 *            directly followed by a Java identifier character
	 * 
	 */
	public static String replace(String template, String placeholder,
			String replacement, boolean wholeWords) {
		// A null template or no match returns the template itself, which can be null.
		int loc = template == null ? -1 : template.indexOf(placeholder);
		if (loc < 0) {
			return template;
		} else {
			// With wholeWords set, a match is kept as is when a Java identifier character follows
			// it: replace("a ab", "a", "x", true) gives "x ab".
			boolean actuallyReplace = !wholeWords
					|| loc + placeholder.length() == template.length()
					|| !Character.isJavaIdentifierPart(template
							.charAt(loc + placeholder.length()));
			String actualReplacement = actuallyReplace ? replacement
					: placeholder;
			// Each call handles the first match and recurses on the rest, so matches are replaced
			// left to right without rescanning the inserted text.
			return new StringBuffer(template.substring(0, loc))
					.append(actualReplacement)
					.append(replace(template.substring(loc
							+ placeholder.length()), placeholder, replacement,
							wholeWords)).toString();
		}
	}

	/**
	 * 功能：判断字符串是否为空
	 * @param str 要判断的字符串
	 * @return 指定的字符串为null或全部为空字符都返回true，否则返回false
	 */
	public static boolean nullOrBlank(String str) {
		// trim() removes every character up to ' ', so a string of only spaces, tabs or line
		// breaks counts as blank.
		return str == null || (str.trim().equals("") ? true : false);
	}

}
