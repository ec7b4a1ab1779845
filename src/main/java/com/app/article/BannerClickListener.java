/*
 * Opens the target of a tapped banner slide, using the tap position as an index into the items the
 * banner was built from.
 */
package com.app.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import unnamed.BannerItem;

final class BannerClickListener implements AdapterView.OnItemClickListener {

	private final BannerItem[] items;
	
	final HomeSectionView home;

	BannerClickListener(HomeSectionView home, BannerItem[] items) {
		this.home = home;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (items[position] != null) {
			// An app link wins over a web link; with neither set, the tap does nothing.
			if (!TextUtils.isEmpty(items[position].appUrl)) {
				AppSettings.openAppInfo(home.getContext(), items[position].appUrl);
			} else if (!TextUtils.isEmpty(items[position].webUrl)) {
				AppSettings.openWebPage(home.getContext(), items[position].webUrl, items[position].title);
			}
		}
	}

}
