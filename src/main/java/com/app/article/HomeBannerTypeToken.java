/*
 * Captures the ResponseWrapper<BannerResponse> type for the banner request.
 */
package com.app.article;

import unnamed.BannerResponse;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class HomeBannerTypeToken extends
		TypeReference<ResponseWrapper<BannerResponse>> {

	final HomeView homeView;

	HomeBannerTypeToken(HomeView homeView) {
		this.homeView = homeView;
	}
}
