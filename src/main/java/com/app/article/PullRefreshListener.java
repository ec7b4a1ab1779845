package com.app.article;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.k;

import kf156.network.http.ApiCallback;
import kf156.network.http.HomeApi;

/**
 * Pull handler: a() reloads from page 1, b() asks for the page after the last bound mode.
 */
final class PullRefreshListener implements k<GridView> {

	final ItemListView owner;

	PullRefreshListener(ItemListView owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		// 下拉刷新
		ApiCallback listener = new ListResponseCallback(owner, new ListTypeToken(owner).getType());
		HomeApi.requestCategoryArticles(owner.requestType, 1, owner.categoryId, owner.tagId, listener);
	}

	@Override
	public final void b() {
		// 上拉加载更多
		ApiCallback listener = new ListResponseCallback(owner, new ListTypeToken(owner).getType());
		// Example: if loadMode is 1 after a refresh, this requests 2.
		HomeApi.requestCategoryArticles(owner.requestType, owner.loadMode + 1, owner.categoryId, owner.tagId, listener);
	}
}
