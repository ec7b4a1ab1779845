/*
 * Page of apps, where isLastPage is true when page is at least pageCount.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 一页应用
 */
public class GridPage {
	public int page;
	public int pageCount;
	public ArrayList<AppItem> items;

	public boolean isLastPage() {
		return page >= pageCount;
	}
}
