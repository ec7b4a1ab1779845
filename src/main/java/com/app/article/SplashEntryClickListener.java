/*
 * Opens the ad under the splash pager's current page. Type 1 opens its link as a web page, type 2
 * opens it as app info, and any other type does nothing.
 */
package com.app.article;

import android.view.View;

import unnamed.SplashAd;

final class SplashEntryClickListener implements View.OnClickListener {

	final SplashActivity activity;

	SplashEntryClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final int index = activity.viewPager.getCurrentItem();
		// Page 0 is the splash image, not an ad.
		if (index > 0) {
			SplashAd ad = activity.ads.get(index - 1);
			switch (ad.type) {
			case 1:
				AppSettings.openWebPage(activity, ad.link, "乐玩平台");
                break;
			case 2:
				AppSettings.openAppInfo(activity, ad.link);
                break;
			default:
				break;
			}
		}
	}

}
