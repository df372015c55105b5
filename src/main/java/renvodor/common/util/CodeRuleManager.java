package renvodor.common.util;

/**
 * <title>编码规则管理</title>
 */
public interface CodeRuleManager {

	/**
	 * 判断输入码是否满足编码规则
	 * 
	 * @param codeStr
	 *            code
	 * @return true,false
	 */
	public boolean checkCodeFitRule(String codeStr);

	/**
	 * 判断输入的级次是否合法
	 * 
	 * @param level
	 *            编码级次
	 * @return true,false
	 */
	public boolean checkInputLevel(int level);

	/**
	 * 获取输入级次的编码总长度
	 * 
	 * @param level
	 *            编码级次
	 * @return 编码总长
	 */
	public int getLevelTotalLen(int level);

	/**
	 * 获取输入级次的编码当前级次长
	 * 
	 * @param level
	 *            编码级次
	 * @return 现行级次长度
	 */
	public int getLevelCurrentLen(int level);

	/**
	 * 获取编码级次
	 * 
	 * @param codeStr
	 *            编码
	 * @return 级次
	 */
	public int getCodeLevel(String codeStr);

	/**
	 * 获取下级编码总长
	 * 
	 * @param codeStr
	 *            该级别编码
	 * @return 下编码长度
	 */
	public int getNextCodeTotalLen(String codeStr);

	/**
	 * 获取上级编码总长
	 * 
	 * @param codeStr
	 *            该级别编码
	 * @return 上编码长度
	 */
	public int getPrevCodeTotalLen(String codeStr);

	/**
	 * 获取下级现行编码长度
	 * 
	 * @param codeStr
	 *            该级别编码
	 * @return 下级现行编码长度
	 */
	public int getNextCodeVariable(String codeStr);

	/**
	 * 获取上级现行编码长度
	 * 
	 * @param codeStr
	 *            该级别编码
	 * @return 上级现行编码长度
	 */
	public int getPrevCodeVariable(String codeStr);
}
