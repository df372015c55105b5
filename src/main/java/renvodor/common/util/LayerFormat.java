/*
 * Handles layered codes whose layers are described by a dash-separated format such as
 * "XXX-XXX-XXXX". parseFormat turns the format into cumulative segment lengths, [3, 6, 10] for
 * that example, and a code's layer is the index whose length equals the code's length.
 * getParentCode cuts a code back to the previous boundary, and getChidrenCode pads it with
 * underscores to the next one.
 */
package renvodor.common.util;

/**
 * <p>Description: 对层状的编码进行处理，如父编码及子编码</p>
 */
public class LayerFormat {
	private String format;

	/**
	 * Cumulative length at the end of each layer; only the lengths of the format segments matter,
	 * not their characters.
	 */
	private int[] layerIndex;

	/**
	 * 格式
	 * @param format String
	 */
	public LayerFormat(String format) {
		this.format = format;
		parseFormat(format);
	}

	public String getFormat() {
		return format;
	}

	/**
	 * 设置格式
	 * @param format String
	 */
	public void setFormat(String format) {
		this.format = format;
		parseFormat(format);
	}

	/**
	 * 按父编码
	 * @param code String
	 * @return String
	 */
	public String getParentCode(String code) {
		/**
		 * 当前层级
		 */
		int level = getLayer(code);
		if (level == -1) { //格式错误
			return null;
		}
		else if (level == 0) { //层级为1,即为顶层
			return "";
		}
		else {
			// For "0010020012" under "XXX-XXX-XXXX" the layer is 2, so the parent is the first 6
			// characters, "001002".
			return code.substring(0, layerIndex[level - 1]);
		}

	}
	/**
	 * 按层级得到子编码
	 * @param code String
	 * @return String
	 */
	public String getChidrenCode(String code)
	{
		if (code == null || "".equals(code))
		{
			// A null or empty code yields the top-layer pattern, for example "___" when the first
			// segment has three characters.
			return fillFormat(layerIndex[0]);
		}

		int level = getLayer(code);

		if (level == -1) //格式错误
		{
			return "";
		}
		else if (level == layerIndex.length - 1) //当前已是最底层
		{
			return "";
		}
		else
		{
			// A layer-0 code "001" gets 6 - 3 = 3 underscores, giving "001___".
			int fillLength = layerIndex[level + 1] - layerIndex[level];
			return code + fillFormat(fillLength);
		}
	}

	public boolean checkCode(String code)
	{
		if (getLayer(code) == -1)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * 得到层级
	 * @param code
	 * @return 层级,不符合格式时为-1
	 */
	private int getLayer(String code) {
		// A null code has no layer, so getParentCode returns null and checkCode returns false for
		// it.
		if (code == null) {
			return -1;
		}
		for (int i = 0; i < layerIndex.length; i++) {
			if (layerIndex[i] == code.length()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 形如XX[-]XX,
	 * @param format String
	 */
	private void parseFormat(String format) {
		String[] subFormat = format.split("-");
		layerIndex = new int[subFormat.length];
		for (int i = 0; i < subFormat.length; i++) {
			String sub = subFormat[i];
			layerIndex[i] = (i == 0) ? sub.length() :
				layerIndex[i - 1] + sub.length();

		}
	}

	private String fillFormat(int length)
	{
		char[] fillStr = new char[length];

		for (int i = 0; i < fillStr.length; i++)
		{
			fillStr[i] = '_';
		}
		return new String(fillStr);
	}

	//===================TEST===================================================

	public static void main(String[] args) {
		LayerFormat format = new LayerFormat("XXX-XXX-XXXX");
		System.out.println("parent code:" + format.getParentCode("0010020012"));
	}
}
