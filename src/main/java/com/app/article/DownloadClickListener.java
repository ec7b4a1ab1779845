/*
 * Drives the download button of an app entry, whose view tag holds the AppInfo. An installed
 * package is opened directly; otherwise the current status of its download task selects the
 * action.
 */
package com.app.article;

import android.view.View;

import kf156.appdownload.DownloadManager;
import unnamed.AppInfo;
import unnamed.AppLog;
import unnamed.PackageUtils;

final class DownloadClickListener implements View.OnClickListener {

	final AppInfoActivity activity;

	DownloadClickListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final AppInfo appItem = (AppInfo) v.getTag();
		if (DownloadManager.isPackageInstalled(appItem.packageName)) {
			PackageUtils.openApp(activity, appItem.packageName);
		} else {
			AppLog.warn("state=" + DownloadManager.getTaskStatus(appItem.id));
			// Status 0 does nothing, 1 pauses, 2 and 4 resume, 3 installs and 5 opens the app; any
			// other value creates a new task for the item.
			switch (DownloadManager.getTaskStatus(appItem.id)) {
			case 0:
				break;
			case 1:
				DownloadManager.pauseTask(appItem.id);
				break;
			case 2:
				DownloadManager.resumeTask(appItem.id);
				break;
			case 3:
				DownloadManager.installTask(appItem.id);
				break;
			case 4:
				DownloadManager.resumeTask(appItem.id);
				break;
			case 5:
				PackageUtils.openApp(activity, appItem.packageName);
				break;
			default:
				DownloadManager.createTask(appItem);
				break;
			}
		}

	}
}
