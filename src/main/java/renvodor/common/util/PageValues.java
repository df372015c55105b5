/*
 * Holds one page number of a paged listing, counted from 1.
 */
package renvodor.common.util;

/**
 * 分页中的一页,由PageResult.getPageLst生成,页码从1开始
 */
public class PageValues {
	private int pageNo;// 页码

	public PageValues(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageNo() {
		return pageNo;
	}
}
