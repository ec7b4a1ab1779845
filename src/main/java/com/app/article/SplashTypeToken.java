/*
 * Captures the type ResponseWrapper<SplashConfig>, which is read through getType() when the splash
 * screen builds its config callback.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.SplashConfig;
import unnamed.TypeReference;

final class SplashTypeToken extends TypeReference<ResponseWrapper<SplashConfig>> {

	final SplashActivity activity;

	SplashTypeToken(SplashActivity activity) {
		super();
		this.activity = activity;
	}

}
