/*
 * Opens the target of a tapped home icon, using the HomeIcon that HomeAppListCallback stored as
 * the view's tag. An app url takes priority over a web url.
 */
package com.app.article;

import android.text.TextUtils;
import android.view.View;

import unnamed.AppLog;
import unnamed.HomeIcon;

final class HomeIconClickListener implements View.OnClickListener {

	final HomeView homeView;

	HomeIconClickListener(HomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onClick(View v) {
		HomeIcon imageItem = (HomeIcon) v.getTag();
		AppLog.warn("appUrl=" + imageItem.appUrl);
		if (!TextUtils.isEmpty(imageItem.appUrl)) {
			AppSettings.openAppInfo(homeView.getContext(), imageItem.appUrl);
		} else if (!TextUtils.isEmpty(imageItem.webUrl)) {
			AppSettings.openWebPage(homeView.getContext(), imageItem.webUrl,
					imageItem.title);
		}
	}
}
