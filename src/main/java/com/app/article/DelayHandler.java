/*
 * Moves the splash screen on to the main screen when any message arrives, whatever its what code.
 */
package com.app.article;

import android.os.Handler;
import android.os.Message;

final class DelayHandler extends Handler {

	final SplashActivity activity;

	DelayHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.goToMain();
	}

}
