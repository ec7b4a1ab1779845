package unnamed;

import android.app.Activity;

/**
 * Usage-statistics hooks for screen resume and pause; record nothing.
 */
public final class ActivityStats {

	/**
	 * Both hooks are empty, so calling them in any order has no effect.
	 */
	public static void start(Activity activity) {
	}

	public static void stop(Activity activity) {
	}
}
