// Stand-in for ShareSDK's logger (cn.sharesdk.framework.utils.SdkLogger): writes to the Android log.
package cn.sharesdk.framework.utils;

import android.util.Log;

public final class SdkLogger {

	private static final String TAG = "ShareSDK";
	private static final SdkLogger INSTANCE = new SdkLogger();

	private SdkLogger() {
	}

	public static SdkLogger getInstance() {
		return INSTANCE;
	}

	public void d(Throwable t) {
		Log.d(TAG, "", t);
	}

	public void w(Throwable t) {
		Log.w(TAG, t);
	}
}
