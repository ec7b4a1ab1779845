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
		activity.initSort(data);
	}

	@Override
	public void onError(ApiException e, ResponseWrapper<SortData> raw) {
		super.onError(e, raw);
		activity.finish();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideProgress();
	}

}
