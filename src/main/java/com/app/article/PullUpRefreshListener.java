/*
 * Loads the page after the section's last loaded one when the user pulls up from the end of the
 * scroll view.
 */
package com.app.article;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullUpRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final HomeSectionView home;

	PullUpRefreshListener(HomeSectionView home) {
		this.home = home;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		home.loadPage(home.page + 1);
	}

}
