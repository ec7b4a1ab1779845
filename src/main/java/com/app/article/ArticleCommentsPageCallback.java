/*
 * Handles a further page of comments, passing it to onMoreCommentsLoaded along with a success
 * flag.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;
import unnamed.ArticleComments;
import unnamed.ResponseWrapper;

final class ArticleCommentsPageCallback extends ApiCallback {

	final ArticleDetailActivity activity;

	ArticleCommentsPageCallback(ArticleDetailActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final Object result) {
		ArticleComments response = (ArticleComments) result;
		// The page counter advances only on success, so after a failure the next tap on "more"
		// asks for the same page again; e.g. currentPage stays 2 rather than becoming 3.
		activity.currentPage++;
		ArticleDetailActivity.onMoreCommentsLoaded(activity, true, response.comment);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
	}

	@Override
	public final void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
		ArticleDetailActivity.onMoreCommentsLoaded(activity, false, null);
	}
}
