/*
 * Stores the cached file path of a splash image URL as the splash to use, but only once the image
 * loader has that URL cached.
 */
package com.app.article;

import unnamed.ImageLoader;

final class SplashCacheRunnable implements Runnable {

	final SplashActivity activity;

	private final String url;

	SplashCacheRunnable(SplashActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		if (ImageLoader.isCachedUrl(url)) {
			AppSettings.setSplash(ImageLoader.cachedPathFor(url));
		}
	}
}
