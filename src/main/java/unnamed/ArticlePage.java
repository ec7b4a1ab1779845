package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.article.AppSettings;
import com.app.article.ArticleDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renrobex.fragment.HomeFragment;

import java.util.ArrayList;

import kf156.network.http.HomeApi;

/**
 * Home page of a sub tag of type 0: the tag's articles, page by page; a tap marks the article read
 * and opens it for request code 2, and the article that comes back replaces its row.
 */
public final class ArticlePage extends ListPage implements
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	final HomeFragment fragment;
	final int tagId;
	final int subTagId;

	public ArticlePage(HomeFragment fragment, int tagId, int subTagId) {
		super(fragment.getBaseActivity());
		this.fragment = fragment;
		this.tagId = tagId;
		this.subTagId = subTagId;
		pullToRefresh.setOnRefreshListener(this);
		pullToRefresh.setOnItemClickListener(this);
		// Starts as a pull down would, so the first page shows the refreshing label while it loads.
		pullToRefresh.setRefreshing();
	}

	/**
	 * pi counts from 1, as a pull down loads page 1; PagedResponseHandler parses the reply as
	 * ResponseWrapper<LoadResult>.
	 */
	final void loadPage(int pi) {
		HomeApi.requestTagArticles(tagId, subTagId, pi, new PagedResponseHandler(this,
				new TypeReference<ResponseWrapper<LoadResult>>() {}.getType()));
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Set before loading, so old rows stay visible until page 1 arrives and clears them.
		needsRefresh = true;
		loadPage(1);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page holds the last page the server returned, so this asks for the one after it.
		loadPage(page + 1);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row must be a MatchItem, or this cast throws.
		MatchItem item = (MatchItem) parent.getItemAtPosition(position);
		AppSettings.markRead(item.id);
		Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
		intent.putExtra("item", item);
		intent.putExtra("tagid", tagId);
		intent.putExtra("subtagid", subTagId);
		// Started from the fragment, so the result with request code 2 goes to the fragment's
		// onActivityResult.
		fragment.startActivityForResult(intent, 2);
	}

	/**
	 * Puts the returned article in the row of the article with the same id.
	 */
	public final void updateItem(MatchItem item) {
		ArrayList<MatchItem> items = adapter.getItems();
		for (int i = 0; i < items.size(); i++) {
			// Ids are taken as unique: only the first match is replaced, and with no match the
			// list stays as it is.
			if (items.get(i).id == item.id) {
				adapter.replaceItem(i, item);
				break;
			}
		}
	}
}
