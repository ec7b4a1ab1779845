/*
 * Receives the article search results for app search tags and replaces the app grid's items;
 * onFinish hides the loading indicator that doSearch showed.
 */
package com.renrobex.fragment;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

import unnamed.GridPage;

final class SearchItemsCallback extends ApiCallback {

	final SearchFragment fragment;

	SearchItemsCallback(SearchFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object data) {
		final GridPage result = (GridPage) data;
		fragment.appAdapter.replaceItems(result.items);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		fragment.hideLoading();
	}
}
