/*
 * Parses a comma-separated rule such as "4,2,2" into a length for each code level, and answers
 * questions about codes and levels under that rule. The rule may end with a length followed by
 * "*"; that length then repeats without limit past the fixed levels. The constructor fills
 * codeRuleArray, fixedLen and repeatLen once, and the public methods only read them.
 * checkCodeFitRule and checkInputLevel act as gates: the other methods throw when a code or level
 * fails them, and the next/previous methods turn a code into its level before asking about the
 * neighbouring level.
 */
package renvodor.common.util;

import java.util.Iterator;
import java.util.List;

import renvodor.common.util.exception.CodeNotFitRuleException;
import renvodor.common.util.exception.IllegalCodeRuleException;
import renvodor.common.util.exception.InvalidLevelException;

/**
 * <title>编码规则管理</title>
 */
public class CodeRuleManagerImpl implements CodeRuleManager {

	/**
	 * Marks the final rule entry as repeating; the entry just before it gives the repeated length.
	 */
	private static String repeatchar = "*";

	private static String splitchar = ",";

	/**
	 * Fixed per-level lengths in level order; for "4,2,2,*" this is [4,2], because the repeated
	 * length is removed from the list before the array is filled.
	 */
	private int[] codeRuleArray;

	/**
	 * Sum of codeRuleArray, the total length of the deepest fixed level; 6 for "4,2,2,*" and 8 for
	 * "4,2,2".
	 */
	private int fixedLen = 0;

	/**
	 * Length of each level beyond the fixed ones; 0 means no such levels exist.
	 */
	private int repeatLen = 0;

	public static void main(String[] args) {
		CodeRuleManager fixManager = new CodeRuleManagerImpl("4,2,2");
		// With "4,2,2" the code "10010101" has length 8, so it is level 3, and this returns the
		// level-2 total length 6.
		fixManager.getPrevCodeTotalLen("10010101");
		try {
			// A four-character code is level 1, so asking for level 0 throws
			// InvalidLevelException.
			fixManager.getPrevCodeTotalLen("1001");
		} catch (InvalidLevelException ile) {

		}
	}

	/**
	 * 构造函数
	 * 
	 * @param codeParam
	 *            编码规则
	 * @throws IllegalCodeRuleException
	 *             IllegalCodeRuleException
	 */
	public CodeRuleManagerImpl(String codeParam) {
		List codeRuleList = StringUtils.listWordValue(codeParam, splitchar);

		if (codeRuleList.isEmpty()) {
			throw new IllegalCodeRuleException("编码规则为空.");
		}
		// Must run before fillRuleArray: it removes the "*" and the repeat length from the list,
		// so only the fixed lengths are parsed into the array.
		repeatLen = getRepeatLen(codeRuleList); // 获取重复编码长度
		codeRuleArray = fillRuleArray(codeRuleList); // 填充编码规则数组
		fixedLen = getFixedLen(codeRuleArray); // 获取固定编码规则总长
	}

	/**
	 * 获取最后的编码规则字段
	 * 
	 * @param stringList
	 * @return 最后一级编码规则
	 */
	private String getLastString(List stringList) {
		int ruleSize = stringList.size();
		String result = (String) stringList.get(ruleSize - 1);
		return result;
	}

	/**
	 * 获取重复编码长度
	 * 
	 * @param stringList
	 *            字符列表
	 * @return 重复编码长度
	 */
	private int getRepeatLen(List stringList) {
		String lastRule = getLastString(stringList); // 获取最后级编码规则
		int result = 0;
		// Without a trailing "*" the list is left unchanged and the result stays 0.
		if (lastRule.equals(repeatchar)) {
			stringList.remove(stringList.size() - 1); // 删除重复标志
			lastRule = getLastString(stringList);
			try {
				int ruleNum = new Integer(lastRule).intValue();
				result = ruleNum;
			} catch (NumberFormatException e) {
				throw new IllegalCodeRuleException("最后一级编码规则非法.");
			}
			stringList.remove(stringList.size() - 1); // 删除重复编码长度
		}
		return result;
	}

	/**
	 * 获取固定编码规则总长
	 * 
	 * @param ruleArray
	 * @return 固定编码长度
	 */
	private int getFixedLen(int[] ruleArray) {
		int result = 0;
		for (int i = 0; i < ruleArray.length; i++) {
			int levelLen = ruleArray[i];
			result += levelLen;
		}
		return result;
	}

	/**
	 * 填充编码规则数组
	 * 
	 * @param stringList
	 *            字符列表
	 * @return 填充数组
	 */
	private int[] fillRuleArray(List stringList) {
		int[] resultArray = new int[stringList.size()];
		Iterator iterator = stringList.iterator();
		int index = 0;
		while (iterator.hasNext()) {
			String lenStr = (String) iterator.next();
			try {
				int levelLen = new Integer(lenStr).intValue();
				resultArray[index] = levelLen;
				index += 1;
			} catch (NumberFormatException e) {
				throw new IllegalCodeRuleException("编码规则非法.");
			}
		}
		return resultArray;
	}

	public boolean checkCodeFitRule(String codeStr) {
		// 判断代码是否满足编码规则.
		if (codeStr.equals("")) {
			return false;
		} else {
			int extraLen;
			// A code longer than fixedLen fits only if the extra length is a whole number of
			// repeats: with "4,2,2,*" (fixedLen 6, repeatLen 2) length 10 fits and length 9 does
			// not.
			if (codeStr.length() > fixedLen) { // 大于固定编码长
				if (repeatLen == 0) { // 不允许超级编码
					return false;
				} else {
					if (repeatLen > 0) { // 允许超级编码
						extraLen = codeStr.length() - fixedLen;
						if ((extraLen % repeatLen) > 0) { // 超级编码长度不能整除编码规则（不符合编码规则）
							return false;
						}
					}
				}
			} else {
				if (codeStr.length() <= fixedLen) { // 小于或等于固定编码长度
					int levelLen;
					int codeLen = codeStr.length();
					int sumLen = 0;
					// A code no longer than fixedLen fits only if its length equals a running sum
					// of level lengths, that is 4, 6 or 8 for "4,2,2".
					for (int i = 0; i < codeRuleArray.length; i++) {
						levelLen = codeRuleArray[i];
						sumLen += levelLen;
						if (sumLen == codeLen) {
							return true;
						}
					}
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Valid levels are 1 to codeRuleArray.length, plus every higher level when repeatLen is
	 * positive.
	 */
	public boolean checkInputLevel(int level) {
		if (level > 0) {
			if (level > codeRuleArray.length) { // 超级编码
				if (repeatLen > 0) { // 超级编码
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	public int getLevelTotalLen(int level) {
		int result = 0;
		if (!checkInputLevel(level)) {
			throw new InvalidLevelException("编码级次不存在。");
		} else {
			if (level <= codeRuleArray.length) { // 不大于固定编码长度
				int levelLen;
				int sumLen = 0;
				for (int i = 0; i < level; i++) {
					levelLen = codeRuleArray[i];
					sumLen += levelLen;
				}
				result = sumLen;
			} else {
				if (repeatLen > 0) { // 允许超级编码
					// Example with "4,2,2,*": level 4 gives 6 + (4 - 2) * 2 = 10.
					result = fixedLen + (level - codeRuleArray.length)
							* repeatLen;
				}
			}
		}
		return result;
	}

	public int getLevelCurrentLen(int level) {
		int result = 0;
		if (!checkInputLevel(level)) {
			throw new InvalidLevelException("编码级次不存在。");
		} else {
			if (level > codeRuleArray.length) { // 超级编码
				if (repeatLen > 0) { // 允许超级编码
					result = repeatLen;
				}
			} else {
				// Levels are 1-based, so level 1 reads index 0.
				result = codeRuleArray[level - 1];
			}
		}
		return result;
	}

	public int getCodeLevel(String codeStr) {
		int result = 0;
		if (!checkCodeFitRule(codeStr)) {
			throw new CodeNotFitRuleException("代码不符合编码规则");
		} else {
			if (codeStr.length() <= fixedLen) { // 小于或等于固定编码长度
				int sumLen = 0;
				for (int i = 0; i < codeRuleArray.length; i++) {
					sumLen += codeRuleArray[i];
					if (sumLen == codeStr.length()) {
						result = i + 1;
						return result;
					}
				}
			} else {
				// The extra length divided by repeatLen counts the repeated levels, and
				// checkCodeFitRule has already made the division exact; a length-10 code under
				// "4,2,2,*" is level 2 + 4 / 2 = 4.
				result = codeRuleArray.length
						+ (codeStr.length() - fixedLen) / repeatLen;
			}
		}
		return result;
	}

	public int getNextCodeTotalLen(String codeStr) {
		int result = 0;
		int curLevel = getCodeLevel(codeStr);
		// At the deepest level with repeatLen 0 there is no next level, so getLevelTotalLen throws
		// InvalidLevelException.
		result = getLevelTotalLen(curLevel + 1);
		return result;
	}

	public int getPrevCodeTotalLen(String codeStr) {
		int result = 0;
		int curLevel = getCodeLevel(codeStr);
		// A level-1 code asks for level 0, which always throws InvalidLevelException.
		result = getLevelTotalLen(curLevel - 1);
		return result;
	}

	public int getNextCodeVariable(String codeStr) {
		int result = 0;
		int curLevel = getCodeLevel(codeStr);
		result = getLevelCurrentLen(curLevel + 1);
		return result;
	}

	public int getPrevCodeVariable(String codeStr) {
		int result = 0;
		int curLevel = getCodeLevel(codeStr);
		// Follows the same level rules as the total-length variants: level 0, or one level past
		// the last fixed level when there are no repeats, throws.
		result = getLevelCurrentLen(curLevel - 1);
		return result;
	}
}
