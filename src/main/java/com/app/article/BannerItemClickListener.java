/*
 * Opens the target of a tapped banner slide: an app-info screen if the item has an app url, else a
 * web page if it has a web url, else nothing.
 */
package com.app.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import unnamed.BannerItem;

final class BannerItemClickListener implements AdapterView.OnItemClickListener {

	private final BannerItem[] items;

	final HomeView homeView;

	BannerItemClickListener(HomeView homeView, BannerItem[] items) {
		this.homeView = homeView;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same array whose image urls HomeBannerCallback gave to the slider.
		if (items[position] != null) {
			if (!TextUtils.isEmpty(items[position].appUrl)) {
				AppSettings
						.openAppInfo(homeView.getContext(), items[position].appUrl);
			} else if (!TextUtils.isEmpty(items[position].webUrl)) {
				AppSettings.openWebPage(homeView.getContext(),
						items[position].webUrl, items[position].title);
			}
		}
	}
}
