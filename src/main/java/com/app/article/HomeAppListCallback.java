/*
 * Fills HomeView's four icon slots from the app-list reply. Item i goes to slot i, items past the
 * fourth are ignored, and null items leave their slot untouched. Each image view carries its
 * HomeIcon as its tag for the shared click listener.
 */
package com.app.article;

import java.lang.reflect.Type;

import android.widget.ImageView;

import kf156.network.http.ApiCallback;

import unnamed.HomeIcon;
import unnamed.HomeIconList;
import unnamed.ImageLoader;

final class HomeAppListCallback extends ApiCallback {

	final HomeView homeView;

	HomeAppListCallback(HomeView homeView, Type type) {
		super(type);
		this.homeView = homeView;
	}

	@Override
	public void onSuccess(Object result) {
		HomeIconList response = (HomeIconList) result;
		// A reply with three items fills slots 1 to 3 and leaves slot 4 as it was.
		if (response != null && response.items.length > 0) {
			int[] imageIds = new int[] { R.id.app_icon1, R.id.app_icon2,
					R.id.app_icon3, R.id.app_icon4 };
			HomeIconClickListener listener = new HomeIconClickListener(
					homeView);
			HomeIcon[] imageItems = response.items;
			ImageView imageView;
			for (int i = 0; i < imageIds.length; i++) {
				if (i < imageItems.length && imageItems[i] != null) {
					imageView = (ImageView) homeView.findViewById(imageIds[i]);
					ImageLoader.getInstance().display(imageItems[i].imageUrl,
							imageView);
					imageView.setTag(imageItems[i]);
					imageView.setOnClickListener(listener);
				}
			}
		}
	}
}
