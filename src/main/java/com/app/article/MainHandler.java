package com.app.article;

import android.os.Handler;
import android.os.Message;

/**
 * Any message, whatever its content, clears the pending exit of MainActivity.
 */
final class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MainActivity.resetExitPending(activity);
	}
}
