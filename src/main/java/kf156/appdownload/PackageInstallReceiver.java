/*
 * Receives the package-added broadcasts DownloadBinder registers: substring(8) drops the package:
 * prefix of the data URI, and onPackageInstalled finishes and removes the task with that name.
 */
package kf156.appdownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;

final class PackageInstallReceiver extends BroadcastReceiver {
	final DownloadBinder service;

	PackageInstallReceiver(DownloadBinder service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		AppLog.info("onReceive ");
		String packageName = intent.getDataString().substring(8);
		this.service.onPackageInstalled(packageName);
	}
}
