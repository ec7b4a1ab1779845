package com.app.article;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;

/**
 * Pull-to-refresh listener for the feedback list. Pulling from the start reloads page 1, and
 * pulling from the end asks for the next page.
 */
final class FeedbackListRefreshListener implements k<ListView> {

	final FeedbackListActivity activity;

	FeedbackListRefreshListener(FeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Page 1 makes the callback replace the adapter contents instead of appending to them.
		FeedbackListActivity.loadPage(activity, 1);
	}

	@Override
	public void b() {
		// The next page is counted from the page number the last successful response stored.
		FeedbackListActivity.loadPage(activity, activity.pageNumber + 1);
	}
}
