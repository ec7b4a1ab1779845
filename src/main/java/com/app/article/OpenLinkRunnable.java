package com.app.article;

import unnamed.ImageLoader;

final class OpenLinkRunnable implements Runnable {

	final SplashActivity activity;

	private final String url;

	OpenLinkRunnable(SplashActivity activity, String url) {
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
