/*
 * Handles the sort data request. Success hands the data to SortActivity.onSortDataLoaded, failure
 * closes the activity, and the progress indicator is hidden when the request finishes.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.ResponseWrapper;
import unnamed.SortData;

final class SortCallback extends ApiCallback<SortData> {
	
	final SortActivity activity;

	SortCallback(SortActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(SortData data) {
		SortActivity.onSortDataLoaded(activity, data);
	}

	@Override
	public void onFailure(ApiException e, ResponseWrapper raw) {
		super.onFailure(e, raw);
		activity.finish();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideProgress();
	}

}
