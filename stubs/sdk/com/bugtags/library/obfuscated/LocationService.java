// Stand-in for the Bugtags SDK's location service (com.bugtags.library.obfuscated): it only records
// that a location permission was granted.
package com.bugtags.library.obfuscated;

public final class LocationService {

	private static final LocationService INSTANCE = new LocationService();

	/** Set once a location permission was granted. */
	public boolean permissionGranted;

	private LocationService() {
	}

	public static LocationService getInstance() {
		return INSTANCE;
	}

	public void onPermissionGranted() {
		permissionGranted = true;
	}
}
