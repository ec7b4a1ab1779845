/*
 * Captures the type ResponseWrapper<GridPage>, which is read through getType() for each page
 * request.
 */
package com.app.article;

import unnamed.GridPage;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class GridTypeToken extends TypeReference<ResponseWrapper<GridPage>> {

	final HomeSectionView home;

	GridTypeToken(HomeSectionView home) {
		super();
		this.home = home;
	}

}
