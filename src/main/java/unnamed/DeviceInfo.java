package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Phone facts read once: subscriber id (may be null), mobile network type code and model.
 */
public final class DeviceInfo {
	private static DeviceInfo instance;

	public String imsi;
	public String netType;
	public String model;

	private DeviceInfo(Context context) {
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// May be null, for instance without a SIM; it is stored as is.
		imsi = telephony.getSubscriberId();
		netType = String.valueOf(telephony.getNetworkType());
		model = Build.MODEL;
	}

	/**
	 * The first call reads the values; later calls return them unchanged, whatever context they
	 * pass.
	 */
	public static synchronized DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}
}
