/*
 * Captures the type ResponseWrapper<SortData>, which is read through getType() when the sort
 * screen builds its request callback.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.SortData;
import unnamed.TypeReference;

final class SortTypeToken extends TypeReference<ResponseWrapper<SortData>> {

	final SortActivity activity;

	SortTypeToken(SortActivity activity) {
		super();
		this.activity = activity;
	}

}
