/*
 * Captures ResponseWrapper<SortData>, so ListResponseCallback receives the parsed list.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.SortData;
import unnamed.TypeReference;

final class ListTypeToken extends TypeReference<ResponseWrapper<SortData>> {

	final ItemListView owner;

	ListTypeToken(ItemListView owner) {
		this.owner = owner;
	}
}
