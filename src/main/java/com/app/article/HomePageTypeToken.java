/*
 * Captures the ResponseWrapper<GridPage> type for home grid page requests.
 */
package com.app.article;

import unnamed.GridPage;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class HomePageTypeToken extends TypeReference<ResponseWrapper<GridPage>> {

	final HomeView homeView;

	HomePageTypeToken(HomeView homeView) {
		this.homeView = homeView;
	}
}
