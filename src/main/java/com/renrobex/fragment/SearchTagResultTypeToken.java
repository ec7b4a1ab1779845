/*
 * Type token for a ResponseWrapper of SearchResult, passed to SearchTagResultCallback for the tag
 * keyword search.
 */
package com.renrobex.fragment;

import unnamed.ResponseWrapper;
import unnamed.SearchResult;
import unnamed.TypeReference;

final class SearchTagResultTypeToken extends
		TypeReference<ResponseWrapper<SearchResult>> {

	final SearchFragment fragment;

	SearchTagResultTypeToken(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
