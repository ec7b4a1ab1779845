/*
 * Links DownloadManager to the bound service: on connect it stores the binder as the manager's
 * TaskService and at once restarts waiting tasks; on disconnect it clears that reference so the
 * next manager call binds again.
 */
package kf156.appdownload;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.AppLog;

final class DownloadConnection implements ServiceConnection {

	final DownloadManager owner;

	DownloadConnection(DownloadManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		if (service instanceof TaskService) {
			owner.service = (TaskService) service;
			owner.service.resumeWaiting();
			AppLog.error("mAppDownloadService:"
					+ (owner.service == null ? "is null" : " not null"));

		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.service = null;
		AppLog.error("onServiceDisconnected");
	}

}
