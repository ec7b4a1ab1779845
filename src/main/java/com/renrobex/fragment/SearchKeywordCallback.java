/*
 * Handles the tag detail response for non-app tags: it puts the returned keywords into a new
 * KeywordAdapter on keywordGrid and installs the fragment's shared keyword click listener;
 * onFinish hides the loading indicator.
 */
package com.renrobex.fragment;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

import unnamed.KeywordResult;

final class SearchKeywordCallback extends ApiCallback {

	final SearchFragment fragment;

	SearchKeywordCallback(SearchFragment fragment, Type type) {
		super(type);
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object data) {
		final KeywordResult result = (KeywordResult) data;
		fragment.keywordGrid.setAdapter(new KeywordAdapter(fragment,
				result.keywords));
		fragment.keywordGrid.setOnItemClickListener(fragment.keywordClickListener);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		fragment.hideLoading();
	}
}
