// Stand-in for the Bugtags SDK's entry class (com.bugtags.library.Bugtags): the app starts it and
// reports activity lifecycle and touches to it. The stand-in collects nothing, so all are no-ops.
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public final class Bugtags {

	private Bugtags() {
	}

	public static void start(String appKey, Application application, int invocationEvent) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
	}
}
