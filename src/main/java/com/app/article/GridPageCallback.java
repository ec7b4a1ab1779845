/*
 * Applies one page of the section's app grid. The page number in the response decides whether the
 * items replace the list (page 1) or are appended to it. Whether more pages remain decides if
 * pulling up from the end stays enabled.
 */
package com.app.article;

import java.lang.reflect.Type;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.GridPage;
import unnamed.ResponseWrapper;

final class GridPageCallback extends ApiCallback<GridPage> {
	
	final HomeSectionView home;

	GridPageCallback(HomeSectionView home, Type type) {
		super(type);
		this.home = home;
	}

	@Override
	public void onSuccess(GridPage result) {
		home.page = result.page;
		if (home.page == 1) {
			home.adapter.replaceItems(result.items);
		} else {
			home.adapter.addItems(result.items);
		}
		if (result.isLastPage()) {
			home.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			home.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			// Sets the pull, refreshing and release labels shown while the next page loads.
			home.refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			home.refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
			home.refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		}
	}

	@Override
	public void onFailure(ApiException e, ResponseWrapper raw) {
		super.onFailure(e, raw);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		home.hideLoading();
		// Stops the pull indicator if one is showing, so that another pull can start.
		if (home.refreshView.isRefreshing()) {
			home.refreshView.onRefreshComplete();
		}
	}
	
}
