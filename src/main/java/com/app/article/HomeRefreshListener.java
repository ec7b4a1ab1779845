/*
 * Loads the next grid page when the user pulls, since HomePageCallback allows only pull-from-end
 * or no pulling.
 */
package com.app.article;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HomeRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ScrollView> {

	final HomeView homeView;

	HomeRefreshListener(HomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		homeView.loadPage(homeView.currentPage + 1);
	}

}
