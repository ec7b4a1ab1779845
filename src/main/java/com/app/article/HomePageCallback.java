/*
 * Applies a page of grid apps to HomeView. Page 1 replaces the grid and later pages are added.
 * After the last page pulling is turned off; otherwise pull-up loads more, with its three labels
 * set.
 */
package com.app.article;

import java.lang.reflect.Type;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.GridPage;
import unnamed.ResponseWrapper;

final class HomePageCallback extends ApiCallback {

	final HomeView homeView;

	HomePageCallback(HomeView homeView, Type type) {
		super(type);
		this.homeView = homeView;
	}

	@Override
	public void onSuccess(Object result) {
		GridPage response = (GridPage) result;
		// HomeRefreshListener requests currentPage + 1, so this value decides the next page.
		homeView.currentPage = response.page;

		if (homeView.currentPage == 1) {
			homeView.gridAdapter.replaceItems(response.items);
		} else {
			homeView.gridAdapter.addItems(response.items);
		}

		if (response.isLastPage()) {
			homeView.pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			homeView.pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			homeView.pullRefreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
			homeView.pullRefreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
			homeView.pullRefreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
		}
	}

	@Override
	public void onFinish() {
		// Hides the loading view that the HomeView constructor shows, and ends any running pull,
		// whether the request succeeded or failed.
		super.onFinish();
		homeView.hideLoading();
		if (homeView.pullRefreshView.isRefreshing()) {
			homeView.pullRefreshView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
	}
}
