package renvodor.common.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

/**
 * Static helpers for string conversion, tolerance comparison and min, max and sum over values and
 * arrays.
 */
public class MathUtils {

	/**
	 * Absolute, not relative, tolerance shared by sameFloat and floatIsZero: 1.000001 and 1.000009
	 * differ by 8e-6 and count as equal.
	 */
	private static double YFTolerance = 1e-5;

	/**
	 * String to long
	 *
	 * @param str
	 *            字符串
	 * @return long
	 */
	public static long strToLong(String str) {
		long result;
		// A non-numeric string throws NumberFormatException.
		result = (new Long(str)).longValue();
		return result;
	}

	/**
	 * long to String
	 *
	 * @param value
	 *            输入数值
	 * @return 输出字符串
	 */
	public static String longToStr(long value) {
		String result;
		result = (new Long(value)).toString();
		return result;
	}

	/**
	 * String to double
	 *
	 * @param str
	 *            字符串
	 * @return double数值
	 */
	public static double strToDou(String str) {
		double result;
		// Accepts any form Double.valueOf accepts, such as "1e3"; a non-numeric string throws
		// NumberFormatException.
		result = (new Double(str)).doubleValue();
		return result;
	}

	/**
	 * double to String
	 *
	 * @param value
	 *            数值
	 * @return String
	 */
	public static String douToStr(double value) {
		String result;
		result = (new Double(value)).toString();
		return result;
	}

	/**
	 * String to int
	 *
	 * @param value
	 *            输入字符串
	 * @return int数值
	 */
	public static int strToInt(String value) {
		int result;
		// A non-numeric string or a value outside int range throws NumberFormatException.
		result = (new Integer(value)).intValue();
		return result;
	}

	/**
	 * int to String
	 *
	 * @param value
	 *            数值
	 * @return 字符串
	 */
	public static String intToStr(int value) {
		String result;
		result = (new Integer(value)).toString();
		return result;
	}

	/**
	 * String to float
	 *
	 * @param value
	 *            输入字符串
	 * @return float数值
	 */
	public static float strToF(String value) {
		float result;
		result = (new Float(value)).floatValue();
		return result;
	}

	/**
	 * Float to String
	 *
	 * @param value
	 *            输入数值
	 * @return 字符串
	 */
	public static String fToStr(float value) {
		String result;
		result = (new Float(value)).toString();
		return result;
	}

	/**
	 * float数是否相同
	 *
	 * @param d1
	 *            输入数值
	 * @param d2
	 *            输入数值
	 * @return 布尔值
	 */
	public static boolean sameFloat(double d1, double d2) {
		double result;
		result = Math.abs(d1 - d2);
		// The comparison is strict, and a NaN on either side never matches because NaN compares
		// false.
		if (result < YFTolerance) {
			return true;
		}
		return false;
	}

	public static boolean floatIsZero(double d) {
		// NaN is never treated as zero.
		if (Math.abs(d) < YFTolerance)
			return true;
		else
			return false;
	}

	/**
	 * 针对byte数的大小判断
	 *
	 * @param b1
	 *            输入数值
	 * @param b2
	 *            输入数值
	 * @return 大数
	 */
	public static byte maxB(byte b1, byte b2) {
		// On a tie b2 is returned; both hold the same value.
		if (b1 > b2) {
			return b1;
		}
		return b2;
	}

	/**
	 * 针对byte数的大小判断
	 *
	 * @param b1
	 *            输入数值
	 * @param b2
	 *            输入数值
	 * @return 小数
	 */
	public static byte minB(byte b1, byte b2) {
		if (b1 > b2) {
			return b2;
		}
		return b1;
	}

	/**
	 * 针对int数的最大值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最大值
	 */
	public static int max3Word(int word1, int word2, int word3) {
		int result;
		result = Math.max(Math.max(word1, word2), word3);
		return result;
	}

	/**
	 * 针对int数的最小值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最小值
	 */
	public static int min3Word(int word1, int word2, int word3) {
		int result;
		result = Math.min(Math.min(word1, word2), word3);
		return result;
	}

	/**
	 * 针对double数的最大值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最大值
	 */
	public static double max3Word(double word1, double word2, double word3) {
		double result;
		// Math.max returns NaN if any argument is NaN.
		result = Math.max(Math.max(word1, word2), word3);
		return result;
	}

	/**
	 * 针对double数的最小值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最小值
	 */
	public static double min3Word(double word1, double word2, double word3) {
		double result;
		result = Math.min(Math.min(word1, word2), word3);
		return result;
	}

	/**
	 * 针对float数的最大值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最大值
	 */
	public static float max3Word(float word1, float word2, float word3) {
		float result;
		result = Math.max(Math.max(word1, word2), word3);
		return result;
	}

	/**
	 * 针对float数的最小值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最小值
	 */
	public static float min3Word(float word1, float word2, float word3) {
		float result;
		result = Math.min(Math.min(word1, word2), word3);
		return result;
	}

	/**
	 * 针对long数的最大值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最大值
	 */
	public static long max3Word(long word1, long word2, long word3) {
		long result;
		result = Math.max(Math.max(word1, word2), word3);
		return result;
	}

	/**
	 * 针对long数的最小值判断
	 *
	 * @param word1
	 *            输入数值
	 * @param word2
	 *            输入数值
	 * @param word3
	 *            输入数值
	 * @return 最小值
	 */
	public static long min3Word(long word1, long word2, long word3) {
		long result;
		result = Math.min(Math.min(word1, word2), word3);
		return result;
	}

	/**
	 * Array 取最大数
	 *
	 * @param b
	 *            输入数组
	 * @return 最大值
	 */
	public static int maxArray(int[] b) {
		int bLength = b.length;
		// The array must hold at least one element: an empty one throws
		// ArrayIndexOutOfBoundsException and null throws NullPointerException. This holds for
		// every maxArray, minArray and sumArray.
		int result = b[0];
		for (int i = 1; i < bLength; i++) {
			int singleValue = b[i];
			result = Math.max(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 取最小数
	 *
	 * @param b
	 *            输入数组
	 * @return 最小值
	 */
	public static int minArray(int[] b) {
		int bLength = b.length;
		int result = b[0];
		for (int i = 1; i < bLength; i++) {
			int singleValue = b[i];
			result = Math.min(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 取最大值
	 *
	 * @param b
	 *            输入数组
	 * @return 最大值
	 */
	public static double maxArray(double[] b) {
		int bLength = b.length;
		double result = b[0];
		for (int i = 1; i < bLength; i++) {
			double singleValue = b[i];
			// A NaN element makes the result NaN from that point on.
			result = Math.max(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 最小值
	 *
	 * @param b
	 *            输入数组
	 * @return 最小值
	 */
	public static double minArray(double[] b) {
		int bLength = b.length;
		double result = b[0];
		for (int i = 1; i < bLength; i++) {
			double singleValue = b[i];
			result = Math.min(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 最大值
	 *
	 * @param b
	 *            输入数组 float
	 * @return float 最大值
	 */
	public static float maxArray(float[] b) {
		int bLength = b.length;
		float result = b[0];
		for (int i = 1; i < bLength; i++) {
			float singleValue = b[i];
			result = Math.max(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 最小值
	 *
	 * @param b
	 *            输入数组 float
	 * @return float 最小值
	 */

	public static float minArray(float[] b) {
		int bLength = b.length;
		float result = b[0];
		for (int i = 1; i < bLength; i++) {
			float singleValue = b[i];
			result = Math.min(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 最大值
	 *
	 * @param b
	 *            输入数组 long
	 * @return long 最大值
	 */
	public static long maxArray(long[] b) {
		int bLength = b.length;
		long result = b[0];
		for (int i = 1; i < bLength; i++) {
			long singleValue = b[i];
			result = Math.max(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 最小值
	 *
	 * @param b
	 *            输入数组 long
	 * @return long 最小值
	 */
	public static long minArray(long[] b) {
		int bLength = b.length;
		long result = b[0];
		for (int i = 1; i < bLength; i++) {
			long singleValue = b[i];
			result = Math.min(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 最大值
	 *
	 * @param b
	 *            输入数组 byte
	 * @return byte 最大值
	 */
	public static byte maxArray(byte[] b) {
		int bLength = b.length;
		byte result = b[0];
		for (int i = 1; i < bLength; i++) {
			byte singleValue = b[i];
			result = maxB(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 最小值
	 *
	 * @param b
	 *            b 输入数组
	 * @return 最小值
	 */
	public static byte minArray(byte[] b) {
		int bLength = b.length;
		byte result = b[0];
		for (int i = 1; i < bLength; i++) {
			byte singleValue = b[i];
			result = minB(singleValue, result);
		}
		return result;
	}

	/**
	 * Array 累求和
	 *
	 * @param b
	 *            输入数组
	 * @return 和
	 */
	public static int sumArray(int[] b) {
		int bLength = b.length;
		// The sum wraps silently on int overflow; no exception is raised.
		int result = b[0];
		for (int i = 1; i < bLength; i++) {
			result += b[i];
		}
		return result;
	}

	/**
	 * Array 累求和
	 *
	 * @param b
	 *            输入数组
	 * @return 和
	 */
	public static double sumArray(double[] b) {
		int bLength = b.length;
		double result = b[0];
		for (int i = 1; i < bLength; i++) {
			result += b[i];
		}
		return result;
	}

	/**
	 * Array 累求和
	 *
	 * @param b
	 *            输入数组 float
	 * @return float 和
	 */
	public static float sumArray(float[] b) {
		int bLength = b.length;
		float result = b[0];
		for (int i = 1; i < bLength; i++) {
			result += b[i];
		}
		return result;
	}

	/**
	 * Array 累求和
	 *
	 * @param b
	 *            输入数组 long
	 * @return 和 long
	 */
	public static long sumArray(long[] b) {
		int bLength = b.length;
		long result = b[0];
		for (int i = 1; i < bLength; i++) {
			result += b[i];
		}
		return result;
	}

	/**
	 * Array 累求和
	 *
	 * @param b 输入数组 byte
	 * @return byte 和
	 */
	public static byte sumArray(byte[] b) {
		int bLength = b.length;
		byte result = b[0];
		for (int i = 1; i < bLength; i++) {
			// Compound assignment narrows back to byte each step, so {100, 100} sums to 200 - 256
			// = -56.
			result += b[i];
		}
		return result;
	}

	/**
	 * 按n位精度对浮点数进行输出
	 *
	 * @param value
	 *            原始数
	 * @param n
	 *            精度(比如1代表形如xx.1,2代表XX.11)
	 * @return double 保留n位精度的浮点数
	 */
	public static double getFormatPoint(double value, int n) {
		// n = 2 builds "#0.##"; '#' drops trailing zeros, so 2.50 gives 2.5.
		String strFormat = "#0.";
		for (int i = 0; i < n; i++) {
			strFormat += "#";
		}

		// The symbols are fixed to '.' so parseDouble reads the text in any default locale.
		DecimalFormat df = new DecimalFormat(strFormat, new DecimalFormatSymbols(Locale.US));
		// DecimalFormat rounds half-even by default: 0.125 with n = 2 gives 0.12, and 3.14159
		// gives 3.14.
		String strNew = df.format(value, new StringBuffer(),
				new FieldPosition(0)).toString();

		return Double.parseDouble(strNew);
	}
}
