package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import kf156.application.Kf156Application;

/**
 * Device id and network type sent with every request.
 */
public final class DeviceUtils {

	/**
	 * Network type of the device, e.g. "wifi"; "" when unknown.
	 */
	public static final class NetInfo {
		public String type;
	}

	/**
	 * ANDROID_ID, else a random id saved on first use; never null.
	 */
	public static String getDeviceId() {
		Context context = Kf156Application.getAppContext();
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// ANDROID_ID may be null or empty; then a UUID kept in the "device" preferences replaces
		// it, so repeated calls return the same id.
		if (TextUtils.isEmpty(id)) {
			PrefsStore store = new PrefsStore(context, "device");
			id = store.getStringOrNull("uuid");
			if (TextUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString();
				store.putString("uuid", id);
			}
		}
		return id;
	}

	public static NetInfo getNetworkInfo(Context context) {
		NetInfo info = new NetInfo();
		// Lowercased, e.g. "WIFI" becomes "wifi"; with no active network the type is "".
		info.type = NetworkUtils.getNetworkType(context).toLowerCase();
		return info;
	}
}
