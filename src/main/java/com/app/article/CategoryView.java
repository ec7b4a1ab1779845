/*
 * Shows the categories for one id in a list that cannot be pulled to refresh. The constructor
 * inflates the layout, shows loading and requests the categories at once; CategoryCallback then
 * fills the list and hides the loading view.
 */
package com.app.article;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import kf156.network.http.HomeApi;

public final class CategoryView extends LoadingLayout {
	
	private int categoryId;

    int action;
	PullToRefreshListView listView;

	public CategoryView(Context context, int categoryId, int action) {
		super(context);
		
		this.categoryId = categoryId;
        this.action = action;

		inflate(context, R.layout.category, this);

		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setMode(PullToRefreshBase.Mode.DISABLED);

		showLoading();

		HomeApi.requestAction(this.categoryId, new CategoryCallback(this,
				new CategoryTypeToken(this).getType()));
	}

	@Override
	public boolean canLoadMore() {
		return false;
	}

}
