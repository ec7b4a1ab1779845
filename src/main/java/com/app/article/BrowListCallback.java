/*
 * Handles the emoticon-group response. It marks each server group as set up when its id is among
 * the saved setup ids, then appends it after the local group.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.BrowGroupList;
import unnamed.BrowItemGroup;
import unnamed.ResponseWrapper;

final class BrowListCallback extends ApiCallback {

	BrowListCallback(Type type) {
		super(type);
	}

	@Override
	public void onSuccess(Object result) {
		BrowGroupList response = (BrowGroupList) result;
		// Set before the null check, so an empty response also stops later requestBrows calls.
		AppSettings.browsLoaded = true;
		if (response != null && response.groups != null) {
			int[] setupBrows = AppSettings.getSetupBrows();
			for (BrowItemGroup group : response.groups) {
				if (setupBrows != null) {
					for (int i = 0; i < setupBrows.length; i++) {
						if (group.id == setupBrows[i]) {
							group.setup = true;
							break;
						}
					}
				}
				AppSettings.brows.add(group);
			}
		}
	}

	@Override
	public void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
