/*
 * Reads the network info from a broadcast intent and tells the service whether wifi is connected.
 */
package kf156.appdownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * wifi 连接状态变化时通知服务
 */
final class WifiStateReceiver extends BroadcastReceiver {
	final AppDownloadService service;

	WifiStateReceiver(AppDownloadService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		NetworkInfo ni = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
		// A missing extra counts as not connected, and isConnected is true only once the
		// connection is fully up, not while it is still connecting.
		AppDownloadService.setWifiConnected(service, ni != null && ni.isConnected());
	}
}
