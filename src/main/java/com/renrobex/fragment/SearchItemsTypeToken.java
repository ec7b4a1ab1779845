/*
 * Type token for a ResponseWrapper of GridPage, passed to SearchItemsCallback to describe the
 * expected response.
 */
package com.renrobex.fragment;

import unnamed.GridPage;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class SearchItemsTypeToken extends
		TypeReference<ResponseWrapper<GridPage>> {

	final SearchFragment fragment;

	SearchItemsTypeToken(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
