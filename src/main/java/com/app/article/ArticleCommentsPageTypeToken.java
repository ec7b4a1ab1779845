/*
 * Captures ResponseWrapper<ArticleComments> through getType(), so ArticleCommentsPageCallback
 * receives a parsed page of comments.
 */
package com.app.article;

import unnamed.ArticleComments;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class ArticleCommentsPageTypeToken extends TypeReference<ResponseWrapper<ArticleComments>> {

	final ArticleDetailActivity activity;

	ArticleCommentsPageTypeToken(ArticleDetailActivity activity) {
		this.activity = activity;
	}
}
