/*
 * Captures the type ResponseWrapper<CategoryItem[]>, which is read through getType() when the
 * category view builds its request callback.
 */
package com.app.article;

import unnamed.CategoryItem;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class CategoryTypeToken extends TypeReference<ResponseWrapper<CategoryItem[]>> {

	final CategoryView owner;

	CategoryTypeToken(CategoryView owner) {
		super();
		this.owner = owner;
	}

}
