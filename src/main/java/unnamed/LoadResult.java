/*
 * Page of articles, where hasMore is true while page is below pageCount, so page 2 of 3 is true.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 一页文章
 */
public class LoadResult {
	public int page;
	public int pageCount;
	public ArrayList<MatchItem> items;

	public boolean hasMore() {
		return page < pageCount;
	}
}
