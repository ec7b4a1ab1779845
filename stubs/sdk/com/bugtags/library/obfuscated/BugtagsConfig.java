// Stand-in for the Bugtags SDK's settings (com.bugtags.library.obfuscated): whether the permission
// prompt was shown, whether location is tracked (never, in the stand-in) and whether the phone state
// may be read.
package com.bugtags.library.obfuscated;

public final class BugtagsConfig {

	private static boolean requestedPermissions;
	/** Set once the phone-state permission was granted. */
	public static boolean phoneStatePermissionGranted;

	private BugtagsConfig() {
	}

	public static boolean hasRequestedPermissions() {
		return requestedPermissions;
	}

	public static void setRequestedPermissions(boolean requested) {
		requestedPermissions = requested;
	}

	public static boolean isTrackingLocation() {
		return false;
	}

	public static void onPhoneStatePermissionGranted() {
		phoneStatePermissionGranted = true;
	}
}
