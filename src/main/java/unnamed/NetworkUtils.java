/*
 * Reports the active network through the system ConnectivityManager. isNetworkAvailable and
 * isNetworkConnected use the app context, while getNetworkType takes the caller's context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kf156.application.Kf156Application;

/**
 * State of the active network.
 */
public final class NetworkUtils {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		return isNetworkConnected();
	}

	public static boolean isNetworkConnected() {
		NetworkInfo info = activeNetwork(Kf156Application.getAppContext());
		// False when no network is active, so a null info never reaches isConnected.
		return info != null && info.isConnected();
	}

	/**
	 * The active network's type name, e.g. "WIFI"; "" when there is none.
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Returns an empty string rather than null, so DeviceUtils can lowercase the result
		// without a check.
		return info == null || info.getTypeName() == null ? "" : info.getTypeName();
	}
}
