// Stand-in for MobTools' looper thread (com.mob.tools.e): a HandlerThread whose a() gives its looper.
package com.mob.tools;

import android.os.HandlerThread;
import android.os.Looper;

public class e extends HandlerThread {

	public e() {
		super("MobTools");
	}

	public Looper a() {
		return getLooper();
	}
}
