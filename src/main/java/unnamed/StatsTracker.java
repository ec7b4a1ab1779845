package unnamed;

import android.content.Context;

/**
 * Usage-statistics hook for page events; records nothing.
 */
public final class StatsTracker {

	/**
	 * Context and event are ignored, so a call has no effect.
	 */
	public static void track(Context context, String event) {
	}
}
