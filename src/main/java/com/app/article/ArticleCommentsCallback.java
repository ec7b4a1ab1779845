/*
 * Delivers the first load of an article's comments to ArticleDetailActivity.onCommentsLoaded. It
 * passes true and the comment list on success, or false and null on failure.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;
import unnamed.ArticleComments;
import unnamed.ResponseWrapper;

final class ArticleCommentsCallback extends ApiCallback {

	final ArticleDetailActivity activity;

	ArticleCommentsCallback(ArticleDetailActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final Object result) {
		ArticleComments response = (ArticleComments) result;
		// currentPage is left unchanged here, unlike in the paging callback.
		ArticleDetailActivity.onCommentsLoaded(activity, true, response.comment);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
	}

	@Override
	public final void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
		ArticleDetailActivity.onCommentsLoaded(activity, false, null);
	}
}
