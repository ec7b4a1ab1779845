package com.app.article;

import android.graphics.Bitmap;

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
		if (ImageLoader.getInstance().isCached(url)) {
			Bitmap originBitmap = ImageLoader.getInstance().getBitmap(url);
			AppSettings.setSplash(originBitmap);
		}
	}
}
