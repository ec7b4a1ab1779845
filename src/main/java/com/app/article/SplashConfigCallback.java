/*
 * Applies the splash config. It loads the splash image, stores the inach value, and adds the ads
 * that have an image URL before refreshing the pager. With no ads, no finished splash and no
 * pending message, it schedules the move to the main screen after 2000 ms. Default tabs are added
 * to the tag items, which are then stored.
 */
package com.app.article;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.ResponseWrapper;
import unnamed.SplashAd;
import unnamed.SplashConfig;

final class SplashConfigCallback extends ApiCallback<SplashConfig> {
	
	final SplashActivity activity;

	SplashConfigCallback(SplashActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onSuccess(SplashConfig result) {
		if (result != null) {
			SplashActivity.loadSplashImage(activity, result.splash);
			activity.setInach(result.inach);
		}
		
		if (result != null && result.adCount > 0) {
			for (SplashAd ad : result.ads) {
				if (!TextUtils.isEmpty(ad.imageUrl)) {
					activity.ads.add(ad);
				}
			}
			activity.pagerAdapter.notifyDataSetChanged();
		}
		// The hasMessages check keeps a second delayed message from being queued.
		if (activity.ads.size() == 0 && !activity.splashDone
				&& !activity.handler.hasMessages(0)) {
			activity.handler.sendEmptyMessageDelayed(0, 2000);
		}
		if (result != null) {
			if (result.tagItems == null) {
				// A missing tag list becomes an empty one, so the default tabs can still be added.
				result.tagItems = new ArrayList<>();
			}
			SplashActivity.addDefaultTabs(activity, result.tagItems);
		}

		// Without a config, setTagItems(null) falls back to the stored tags.
		AppSettings.setTagItems(result == null ? null : result.tagItems);
	}

	@Override
	public void onFailure(ApiException e, ResponseWrapper raw) {
		super.onFailure(e, raw);
		activity.finish();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideProgress();
	}

}
