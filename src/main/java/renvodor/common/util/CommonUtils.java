package renvodor.common.util;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * <p>
 * Description: 通用工具
 * </p>
 */

public class CommonUtils {
	public CommonUtils() {

	}

	/**
	 * 递归更改JComponent 中原件的字体
	 * 
	 * @param jc
	 *            JComponent
	 * @param ft
	 *            Font
	 */
	public void setStaFont(JComponent jc, Font ft) {
		// Sets the font on every child, then recurses into Swing children; jc itself keeps its own
		// font.
		for (int i = 0; i < jc.getComponentCount(); i++) {
			jc.getComponents()[i].setFont(ft);
			if (JComponent.class.isInstance(jc.getComponents()[i])) // 如果是JComponent
			// 则递归
			{
				setStaFont((JComponent) jc.getComponents()[i], ft);
			}
		}
	}
}
