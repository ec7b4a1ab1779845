/*
 * Handles the recommended keyword response for app search tags: keywords go into a new
 * KeywordAdapter on keywordGrid with the shared click listener, and onFinish hides the loading
 * indicator.
 */
package com.renrobex.fragment;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

import unnamed.KeywordResult;

final class SearchRecommendCallback extends ApiCallback {

	final SearchFragment fragment;

	SearchRecommendCallback(SearchFragment fragment, Type type) {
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
