/*
 * Passes each list response to ItemListView.bindData and stops the pull indicator when the request
 * finishes.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;
import unnamed.ResponseWrapper;
import unnamed.SortData;

final class ListResponseCallback extends ApiCallback {

	final ItemListView owner;

	ListResponseCallback(ItemListView owner, Type type) {
		super(type);
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final Object result) {
		SortData data = (SortData) result;
		owner.bindData(data);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// onRefreshComplete is called only while the widget shows a refresh in progress.
		if (owner.listView.isRefreshing()) {
			owner.listView.onRefreshComplete();
		}
	}

	@Override
	public final void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
	}
}
