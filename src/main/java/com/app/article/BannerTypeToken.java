/*
 * Captures the generic type ResponseWrapper<BannerResponse>, which is read through getType() when
 * the section builds its banner callback.
 */
package com.app.article;

import unnamed.BannerResponse;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class BannerTypeToken extends TypeReference<ResponseWrapper<BannerResponse>> {
	
	final HomeSectionView home;

	BannerTypeToken(HomeSectionView home) {
		super();
		this.home = home;
	}

}
