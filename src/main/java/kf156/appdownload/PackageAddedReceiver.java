/*
 * Strips the package: prefix from the broadcast's data, records the name in DownloadManager's
 * installed list, then has the binder remove finished tasks whose packages are installed.
 */
package kf156.appdownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;

final class PackageAddedReceiver extends BroadcastReceiver {
	final DownloadBinder service;

	PackageAddedReceiver(DownloadBinder service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		AppLog.error(intent.getAction());
		DownloadManager.addInstalledPackage(intent.getDataString()
				.substring(8));
		service.checkInstalledTasks();

	}
}
