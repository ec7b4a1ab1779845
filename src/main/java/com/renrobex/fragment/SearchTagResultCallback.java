/*
 * Receives article matches for a keyword search within a non-app tag and replaces the match list's
 * items; onFinish hides the loading indicator that doSearch showed.
 */
package com.renrobex.fragment;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

import unnamed.SearchResult;

final class SearchTagResultCallback extends ApiCallback {

	final SearchFragment fragment;

	SearchTagResultCallback(SearchFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object data) {
		final SearchResult result = (SearchResult) data;
		fragment.keywordAdapter.replaceItems(result.items);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		fragment.hideLoading();
	}
}
