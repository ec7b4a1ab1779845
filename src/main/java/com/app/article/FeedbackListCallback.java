/*
 * Applies a page of feedback to FeedbackListActivity. Page 1 replaces the list and later pages
 * append. The refresh mode then allows loading more only if the page is not the last one.
 */
package com.app.article;

import java.lang.reflect.Type;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.FeedbackPage;
import unnamed.ResponseWrapper;

final class FeedbackListCallback extends ApiCallback {

	final FeedbackListActivity activity;

	FeedbackListCallback(FeedbackListActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		FeedbackPage response = (FeedbackPage) result;
		// The page number comes from the server reply, and FeedbackListRefreshListener adds one to
		// it for the next pull-up.
		activity.pageNumber = response.page;
		if (activity.pageNumber == 1) {
			activity.adapter.replaceItems(response.items);
		} else {
			activity.adapter.appendItems(response.items);
		}

		if (response.isLastPage()) {
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.listView.isRefreshing()) {
			activity.listView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
	}
}
