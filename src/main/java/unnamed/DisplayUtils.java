/*
 * Reads the display width, height and density once, when the class loads, into static fields.
 * Every dp helper funnels into dpToPx.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import kf156.application.Kf156Application;

/**
 * Screen size in pixels and dp conversions, read once from the app context (or the system
 * resources before the app exists).
 */
public final class DisplayUtils {
	public static int screenWidth;
	public static int screenHeight;
	private static float density;

	static {
		// Falls back to the system resources when the app context is not yet set.
		Context context = Kf156Application.getAppContext();
		DisplayMetrics metrics = (context != null ? context.getResources() : Resources.getSystem())
				.getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int screenWidth() {
		return screenWidth;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.0, so 5.
		return (int) (dp * density + 0.5F);
	}

	public static int dp2px(int dp) {
		return dpToPx(dp);
	}

	public static int dip2px(int dp) {
		return dpToPx(dp);
	}

	public static int dp(int dp) {
		return dpToPx(dp);
	}

	public static int dipToPx(float dp) {
		return dpToPx(dp);
	}
}
