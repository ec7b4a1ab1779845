/*
 * Captures ResponseWrapper<ArticleComments> through getType(), so ArticleCommentsCallback receives
 * the parsed first page of comments.
 */
package com.app.article;

import unnamed.ArticleComments;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class ArticleCommentsTypeToken extends TypeReference<ResponseWrapper<ArticleComments>> {

	final ArticleDetailActivity activity;

	ArticleCommentsTypeToken(ArticleDetailActivity activity) {
		this.activity = activity;
	}
}
