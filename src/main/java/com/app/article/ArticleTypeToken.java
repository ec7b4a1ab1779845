/*
 * Captures ResponseWrapper<ArticleDetailResponse> through getType(), so ArticleDetailCallback
 * receives the parsed detail.
 */
package com.app.article;

import unnamed.ArticleDetailResponse;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class ArticleTypeToken extends TypeReference<ResponseWrapper<ArticleDetailResponse>> {

	final ArticleDetailActivity activity;

	ArticleTypeToken(ArticleDetailActivity activity) {
		this.activity = activity;
	}
}
