/*
 * Type token for a ResponseWrapper of KeywordResult, passed to SearchKeywordCallback for the tag
 * detail response.
 */
package com.renrobex.fragment;

import unnamed.KeywordResult;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class SearchKeywordTypeToken extends
		TypeReference<ResponseWrapper<KeywordResult>> {

	final SearchFragment fragment;

	SearchKeywordTypeToken(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
