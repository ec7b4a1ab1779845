// Stand-in for MobTools' logger (com.mob.tools.f): a() gives the logger, w() writes a warning to the
// Android log.
package com.mob.tools;

import android.util.Log;

public final class f {

	private static final String TAG = "MobTools";
	private static final f INSTANCE = new f();

	private f() {
	}

	public static f a() {
		return INSTANCE;
	}

	public void w(Object message) {
		Log.w(TAG, String.valueOf(message));
	}

	public void w(Throwable t) {
		Log.w(TAG, t);
	}
}
