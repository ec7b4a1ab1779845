/*
 * Captures the ResponseWrapper<HomeIconList> type for the home icon request.
 */
package com.app.article;

import unnamed.HomeIconList;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class HomeAppListTypeToken extends
		TypeReference<ResponseWrapper<HomeIconList>> {

	final HomeView homeView;

	HomeAppListTypeToken(HomeView homeView) {
		this.homeView = homeView;
	}
}
