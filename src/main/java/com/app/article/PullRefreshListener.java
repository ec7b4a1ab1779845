/*
 * Issues category list requests for ItemListView, each answered by a new ListResponseCallback that
 * binds the result back into the same view.
 */
package com.app.article;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kf156.network.http.ApiCallback;
import kf156.network.http.HomeApi;

/**
 * Pull handler: pulling down reloads page 1, pulling up asks for the page after the last bound mode.
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final ItemListView owner;

	PullRefreshListener(ItemListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 下拉刷新
		ApiCallback listener = new ListResponseCallback(owner, new ListTypeToken(owner).getType());
		// The second argument is fixed at 1 here; bindData replaces the items only when the
		// response's mode is 1.
		HomeApi.requestArticleListByCategory(owner.requestType, 1, owner.categoryId, owner.tagId, listener);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// 上拉加载更多
		ApiCallback listener = new ListResponseCallback(owner, new ListTypeToken(owner).getType());
		// Example: when the last response had loadMode 3, this requests 4.
		HomeApi.requestArticleListByCategory(owner.requestType, owner.loadMode + 1, owner.categoryId, owner.tagId, listener);
	}
}
