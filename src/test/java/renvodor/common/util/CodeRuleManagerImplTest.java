/*
 * Tests a level-coded rule: the rule string lists the digit width of each level, and "*" repeats
 * the last width without limit. fixedRule uses "4,2,2", whose levels are 4, 6 and 8 digits long,
 * and checks the exceptions for asking above the first or below the last level and for a code that
 * fits no level. repeatingRule checks that "4,2,3,*" allows any number of 3-digit levels.
 * illegalRules checks that empty or non-numeric rules are refused at construction.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import renvodor.common.util.exception.CodeNotFitRuleException;
import renvodor.common.util.exception.IllegalCodeRuleException;
import renvodor.common.util.exception.InvalidLevelException;

public class CodeRuleManagerImplTest {

	@Test
	public void fixedRule() {
		CodeRuleManager rule = new CodeRuleManagerImpl("4,2,2");
		assertTrue(rule.checkCodeFitRule("100101"));
		assertFalse(rule.checkCodeFitRule("10010"));
		assertFalse(rule.checkCodeFitRule("1001010101"));
		assertFalse(rule.checkCodeFitRule(""));
		// 10010101 has 8 = 4+2+2 digits, so it is level 3; the level above ends at 6 digits, and
		// its last segment is 2 digits wide.
		assertEquals(3, rule.getCodeLevel("10010101"));
		assertEquals(6, rule.getPrevCodeTotalLen("10010101"));
		assertEquals(2, rule.getPrevCodeVariable("10010101"));
		// A 4-digit code is level 1, so its children are 4+2 = 6 digits long.
		assertEquals(6, rule.getNextCodeTotalLen("1001"));
		assertFalse(rule.checkInputLevel(4));
		assertFalse(rule.checkInputLevel(0));
		try {
			// Level 1 has no parent level, and in a fixed rule level 3 has no child, so both
			// lookups throw InvalidLevelException.
			rule.getPrevCodeTotalLen("1001");
			fail();
		} catch (InvalidLevelException e) {
		}
		try {
			rule.getNextCodeTotalLen("10010101");
			fail();
		} catch (InvalidLevelException e) {
		}
		try {
			rule.getCodeLevel("10010");
			fail();
		} catch (CodeNotFitRuleException e) {
		}
		CodeRuleManagerImpl.main(new String[0]);
	}

	@Test
	public void repeatingRule() {
		CodeRuleManager rule = new CodeRuleManagerImpl("4,2,3,*");
		assertTrue(rule.checkCodeFitRule("100101001"));
		assertFalse(rule.checkCodeFitRule("1001010"));
		assertTrue(rule.checkInputLevel(9));
		// Levels run 4, 6, 9, 12 and so on, because "*" repeats width 3 for each level after the
		// third.
		assertEquals(12, rule.getLevelTotalLen(4));
		assertEquals(3, rule.getLevelCurrentLen(5));
		assertEquals(4, rule.getCodeLevel("100101001001"));
		// 100101 is level 2 with 6 digits; the next level adds 3, giving 9.
		assertEquals(9, rule.getNextCodeTotalLen("100101"));
		assertEquals(3, rule.getNextCodeVariable("100101"));
	}

	@Test
	public void illegalRules() {
		String[] rules = { "", "4,a", "4,x,*" };
		for (int i = 0; i < rules.length; i++) {
			try {
				new CodeRuleManagerImpl(rules[i]);
				fail(rules[i]);
			} catch (IllegalCodeRuleException e) {
			}
		}
	}
}
