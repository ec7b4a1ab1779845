/*
 * Captures the type ResponseWrapper<UpdateInfo>, which is read through getType() when the update
 * check builds its callback.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;
import unnamed.UpdateInfo;

final class UpdateTypeToken extends TypeReference<ResponseWrapper<UpdateInfo>> {

	final SplashActivity activity;

	UpdateTypeToken(SplashActivity activity) {
		super();
		this.activity = activity;
	}

}
