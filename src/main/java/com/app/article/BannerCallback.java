/*
 * Fills the home section's sliding banner from a banner API response. Image URLs go in in item
 * order, so the click listener can map a slide position back to the same items array.
 */
package com.app.article;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kf156.network.http.ApiCallback;
import app.widget.autoslide.AutoSlideView;

import unnamed.BannerItem;
import unnamed.BannerResponse;
import unnamed.DisplayUtils;

final class BannerCallback extends ApiCallback<BannerResponse> {
	
	final HomeSectionView home;

	BannerCallback(HomeSectionView home, Type type) {
		super(type);
		this.home = home;
	}

	@Override
	public void onSuccess(BannerResponse result) {
		if (result != null && result.items.length > 0) {
			home.bannerView = (AutoSlideView) home.findViewById(R.id.auto_slide_image);
			int width = DisplayUtils.getScreenWidth();
			// Keeps a 720:300 ratio. A 1080-pixel-wide screen gives 1080 * 300 / 720 = 450, and
			// integer division drops any fraction.
			int height = width * 300 / 720;
			home.bannerView.setItemSize(width, height);
			home.bannerView.reset();
			ArrayList<String> photos = new ArrayList<String>();
			for (BannerItem item : result.items) {
				photos.add(item.imageUrl);
			}
			home.bannerView.setImages(photos);
			home.bannerView.setOnItemClickListener(new BannerClickListener(home, result.items));
		}
	}

}
