/*
 * Type token for a ResponseWrapper of KeywordResult, given to SearchRecommendCallback for the
 * recommended keyword request.
 */
package com.renrobex.fragment;

import unnamed.KeywordResult;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class SearchRecommendTypeToken extends
		TypeReference<ResponseWrapper<KeywordResult>> {

	final SearchFragment fragment;

	SearchRecommendTypeToken(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
