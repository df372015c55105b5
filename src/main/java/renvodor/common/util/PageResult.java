/*
 * Holds one page of query results together with the total record count, the current page and the
 * page size, and derives the page count by ceiling division. Two static helpers move between pages
 * using a one-letter flag and build a list of PageValues for pages 1 to pageCount.
 */
package renvodor.common.util;

import java.util.ArrayList;
import java.util.List;

public class PageResult {
	public static final int DEFAULT_PAGE_SIZE = 100;

	private int total;// 总记录数

	private int currentPage;// 当前页

	private int pageCount;// 总页数

	private int pageSize = DEFAULT_PAGE_SIZE;// 每页数据条数

	private List data;// 数据

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public int getPageCount() {
		if(pageSize <= 0)
			return 0;
		// Computed from total and pageSize on each call: 250 records at 100 per page give (250 +
		// 99) / 100 = 3.
		return ((total+pageSize) - 1) / pageSize;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;

		// An empty result sets currentPage to 0; otherwise a current page of 0 becomes 1.
		if (total == 0) {
			currentPage = 0;
		} else {
			if (currentPage == 0) {
				currentPage = 1;
			}
		}

		if(pageSize > 0)
			pageCount = (total+pageSize - 1) / pageSize;
	}

	public static int getNewPage(int nowPage, int maxPage, String flag) {

		// A page of 0 becomes 1 before the flag is read.
		if (nowPage == 0) {
			return 1;
		}

		if(flag == null || "".equals(flag))
			return nowPage;

		if ("F".equals(flag)) {
			return 1;
		} else if ("P".equals(flag)) {
			int newPage = nowPage == 1 ? 1 : nowPage - 1;
			return newPage;
		} else if ("N".equals(flag)) {
			int newPage = nowPage == maxPage ? maxPage : nowPage + 1;
			return newPage;

		} else if ("L".equals(flag)) {

			return maxPage;
		} else if ("S".equals(flag)) {

			return nowPage;
		}

		// A flag that is not empty and not one of those above falls back to the first page.
		return 1;
	}

	public static List getPageLst(int pageCount) {
		List pageLst = new ArrayList();
		PageValues val;
		// A pageCount of 0 or less gives an empty list.
		for (int i = 1; i <= pageCount; i++) {
			val = new PageValues(i);
			pageLst.add(val);
		}
		return pageLst;

	}

}
