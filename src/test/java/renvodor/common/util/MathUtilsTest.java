/*
 * Tests MathUtils number conversions, tolerance comparisons, min, max and sum over arrays, and
 * decimal formatting, including behaviour under a German default locale and on bad input.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class MathUtilsTest {

	@Test
	public void numbers() {
		assertEquals(12, MathUtils.strToInt("12"));
		assertEquals("12", MathUtils.intToStr(12));
		assertEquals(12345678901L, MathUtils.strToLong("12345678901"));
		assertEquals("12345678901", MathUtils.longToStr(12345678901L));
		assertEquals(1000.0, MathUtils.strToDou("1e3"), 0);
		assertEquals("1.5", MathUtils.douToStr(1.5));
		assertEquals(1.5f, MathUtils.strToF("1.5"), 0);
		assertEquals("1.5", MathUtils.fToStr(1.5f));
		// A difference of 8e-6 counts as equal and 1e-4 does not; NaN never equals itself; -1e-6
		// counts as zero.
		assertTrue(MathUtils.sameFloat(1.000001, 1.000009));
		assertFalse(MathUtils.sameFloat(1, 1.0001));
		assertFalse(MathUtils.sameFloat(Double.NaN, Double.NaN));
		assertTrue(MathUtils.floatIsZero(-1e-6));
		assertFalse(MathUtils.floatIsZero(1e-4));
		assertEquals(5, MathUtils.max3Word(1, 5, 3));
		assertEquals(0.5, MathUtils.min3Word(1.5, 0.5, 2.5), 0);
		assertEquals(9L, MathUtils.max3Word(9L, 5L, 3L));
		assertEquals(-2f, MathUtils.min3Word(1f, -2f, 3f), 0);
		assertEquals(9, MathUtils.maxArray(new int[] { 3, 9, 2 }));
		assertEquals(2, MathUtils.minArray(new int[] { 3, 9, 2 }));
		assertEquals(-1L, MathUtils.minArray(new long[] { 3, -1, 2 }));
		assertEquals((byte) 7, MathUtils.maxArray(new byte[] { 3, 7, -2 }));
		assertEquals((byte) -2, MathUtils.minArray(new byte[] { 3, 7, -2 }));
		assertEquals(14, MathUtils.sumArray(new int[] { 3, 9, 2 }));
		assertEquals(4.5, MathUtils.sumArray(new double[] { 1.5, 3 }), 0);
		// The byte sum wraps: 100 + 100 = 200 overflows a byte to 200 - 256 = -56.
		assertEquals((byte) -56, MathUtils.sumArray(new byte[] { 100, 100 }));
		assertEquals(3.14, MathUtils.getFormatPoint(3.14159, 2), 0);
		// 0.125 gives 0.12, not 0.13, so a trailing 5 does not round up here; 2.50 comes back as
		// 2.5.
		assertEquals(0.12, MathUtils.getFormatPoint(0.125, 2), 0);
		assertEquals(2.5, MathUtils.getFormatPoint(2.50, 2), 0);
	}

	@Test
	public void formatPointInAnyLocale() {
		Locale saved = Locale.getDefault();
		try {
			// German formats decimals with a comma, so the result must still come out as 3.14 when
			// that is the default locale.
			Locale.setDefault(Locale.GERMANY);
			assertEquals(3.14, MathUtils.getFormatPoint(3.14159, 2), 0);
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test(expected = NumberFormatException.class)
	public void badNumberThrows() {
		MathUtils.strToInt("1x");
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void emptyArrayThrows() {
		// maxArray on an empty array must throw ArrayIndexOutOfBoundsException rather than return
		// a value.
		MathUtils.maxArray(new double[0]);
	}
}
