/*
 * Maps pull-down to reloading page 1 and pull-up to loading the page after activity.pageNumber.
 */
package com.app.article;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FeedbackListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final FeedbackListActivity activity;

	FeedbackListRefreshListener(FeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		FeedbackListActivity.loadFeedbackPage(activity, 1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		FeedbackListActivity.loadFeedbackPage(activity, activity.pageNumber + 1);
	}
}
