package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * A page holding a pull-to-refresh list of articles; page is the page the server last returned,
 * and needsRefresh asks the next page 1 to clear the list first.
 */
public class ListPage extends LinearLayout {
	int page;
	boolean needsRefresh;
	MatchListAdapter adapter;
	PullToRefreshListView pullToRefresh;

	public ListPage(Context context) {
		super(context);
		pullToRefresh = new PullToRefreshListView(context);
		addView(pullToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adapter = new MatchListAdapter(context);
		pullToRefresh.setAdapter(adapter);
	}

	static void clearItems(ListPage listPage) {
		listPage.needsRefresh = false;
		// Clearing needsRefresh means only one page 1 per pull down empties the list.
		listPage.adapter.replaceItems(null);
	}

	/**
	 * Image items join the list as plain rows with their title and link.
	 */
	static void appendItems(ListPage listPage, ImageItem[] items) {
		ArrayList<MatchItem> list = new ArrayList<MatchItem>();
		// A null array throws; an empty one appends nothing.
		for (ImageItem item : items) {
			MatchItem match = new MatchItem();
			// Only title and url are copied; other MatchItem fields keep Java defaults, id 0 and
			// type 0.
			match.title = item.title;
			match.url = item.url;
			list.add(match);
		}
		listPage.adapter.appendItems(list);
	}
}
