/*
 * Sets up HomeView's banner slider from the banner reply. It sizes the slider to the screen width,
 * loads the image urls in reply order, and sets a click listener over the same array.
 */
package com.app.article;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kf156.network.http.ApiCallback;
import app.widget.autoslide.AutoSlideView;

import unnamed.BannerItem;
import unnamed.BannerResponse;
import unnamed.DisplayUtils;

final class HomeBannerCallback extends ApiCallback {

	final HomeView homeView;

	HomeBannerCallback(HomeView homeView, Type type) {
		super(type);
		this.homeView = homeView;
	}

	@Override
	public void onSuccess(Object result) {
		BannerResponse response = (BannerResponse) result;
		if (response != null && response.items.length > 0) {
			homeView.bannerSlider = (AutoSlideView) homeView
					.findViewById(R.id.banner_view);
			int width = DisplayUtils.getScreenWidth();
			// Keeps a 720:300 ratio; multiplying before dividing keeps integer precision, so a
			// 1080 px width gives 300*1080/720 = 450.
			int height = 300 * width / 720;
			homeView.bannerSlider.setItemSize(width, height);
			// Reset runs before the new images are set.
			homeView.bannerSlider.reset();

			ArrayList<String> bannerUrls = new ArrayList<String>();
			for (BannerItem bannerItem : response.items) {
				bannerUrls.add(bannerItem.imageUrl);
			}
			homeView.bannerSlider.setImages(bannerUrls);
			homeView.bannerSlider.setOnItemClickListener(new BannerItemClickListener(homeView,
					response.items));
		}
	}
}
