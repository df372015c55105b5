/*
 * Tests that RandomValues stays within its ranges and gives the expected array lengths and string
 * shapes.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomValuesTest {

	@Test
	public void valuesInRange() {
		// 1000 draws from 1 to 6 should hit both bounds, showing both ends are inclusive.
		boolean sawMin = false, sawMax = false;
		for (int i = 0; i < 1000; i++) {
			int v = RandomValues.getInt(1, 6);
			assertTrue(v >= 1 && v <= 6);
			sawMin |= v == 1;
			sawMax |= v == 6;
		}
		assertTrue(sawMin && sawMax);
		int[] ints = RandomValues.getInts(50, -3, 3);
		for (int i = 0; i < ints.length; i++) {
			assertTrue(ints[i] >= -3 && ints[i] <= 3);
		}
		assertEquals(4, RandomValues.getLongs(4).length);
		assertEquals(4, RandomValues.getBooleans(4).length);
		assertTrue(RandomValues.getString(200).matches("[A-Z]{200}"));
		// The count of strings is the second argument.
		assertEquals(3, RandomValues.getStrings(5, 3).length);
		String id = RandomValues.getRandomID();
		// An ID is 13 digits followed by 19 uppercase letters.
		assertTrue(id, id.matches("\\d{13}[A-Z]{19}"));
	}
}
