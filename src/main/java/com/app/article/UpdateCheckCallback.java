/*
 * Handles the update check. A result marks the splash done, cancels any pending move to the main
 * screen and shows the update notice. A failed check does nothing, so any scheduled move still
 * happens.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.ResponseWrapper;
import unnamed.UpdateInfo;

final class UpdateCheckCallback extends ApiCallback<UpdateInfo> {
	
	final SplashActivity activity;

	UpdateCheckCallback(SplashActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(UpdateInfo result) {
		SplashActivity.markSplashDone(activity);
		if (activity.handler.hasMessages(0)) {
			activity.handler.removeMessages(0);
		}
		activity.showUpdateNotice(result);
	}

	@Override
	public void onFailure(ApiException e, ResponseWrapper raw) {
		// a failed update check is ignored
	}

}
