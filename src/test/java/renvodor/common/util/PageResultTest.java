/*
 * Tests PageResult's page count, its current page, the page list, and the page chosen by a
 * navigation flag.
 */
package renvodor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class PageResultTest {

	@Test
	public void paging() {
		PageResult page = new PageResult();
		page.setPageSize(100);
		page.setTotal(250);
		// 250 rows at 100 per page round up to 3 pages; with no rows, or with a page size of 0,
		// the count and the current page are 0.
		assertEquals(3, page.getPageCount());
		assertEquals(1, page.getCurrentPage());
		page.setTotal(0);
		assertEquals(0, page.getCurrentPage());
		assertEquals(0, page.getPageCount());
		page.setPageSize(0);
		assertEquals(0, page.getPageCount());

		// getPageLst(n) gives PageValues numbered 1 to n, and none for 0.
		List pages = PageResult.getPageLst(3);
		assertEquals(3, pages.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(i + 1, ((PageValues) pages.get(i)).getPageNo());
		}
		assertTrue(PageResult.getPageLst(0).isEmpty());
	}

	@Test
	public void newPageFlags() {
		// F, P, N, L and S move to the first, previous, next, last or same page, held within 1 to
		// the total. A null flag keeps the page, an unknown flag gives 1, and N from page 0 gives
		// 1.
		assertEquals(1, PageResult.getNewPage(3, 5, "F"));
		assertEquals(2, PageResult.getNewPage(3, 5, "P"));
		assertEquals(1, PageResult.getNewPage(1, 5, "P"));
		assertEquals(4, PageResult.getNewPage(3, 5, "N"));
		assertEquals(5, PageResult.getNewPage(5, 5, "N"));
		assertEquals(5, PageResult.getNewPage(3, 5, "L"));
		assertEquals(3, PageResult.getNewPage(3, 5, "S"));
		assertEquals(3, PageResult.getNewPage(3, 5, null));
		assertEquals(1, PageResult.getNewPage(3, 5, "X"));
		assertEquals(1, PageResult.getNewPage(0, 5, "N"));
	}
}
