/*
 * Background service that owns the single download binder and tracks whether Wi-Fi is connected,
 * so Wi-Fi-only downloads run only while it is. onCreate reads the current state from all network
 * infos and registers a network-state receiver built with this service. setWifiConnected applies a
 * new state, either restarting queued tasks or moving running Wi-Fi-only tasks back to waiting.
 * onBind creates the binder on first use and shares it with every client; onDestroy detaches the
 * manager and unregisters both receivers.
 */
package kf156.appdownload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import java.util.ArrayList;

import unnamed.AppLog;

public class AppDownloadService extends Service {
	/**
	 * Null until the first onBind; setWifiConnected and onDestroy check it, because before binding
	 * there are no tasks and no install receiver.
	 */
	IBinder binder;

	/**
	 * Read by DownloadBinder before starting any Wi-Fi-only task.
	 */
	boolean wifiConnected;
	/**
	 * 网络状态监听
	 */
	private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

	/**
	 * 更新wifi状态，断开时仅wifi下载的任务转入等待
	 */
	static void setWifiConnected(AppDownloadService service, boolean connected) {
		service.wifiConnected = connected;
		if (service.binder != null) {
			DownloadBinder downloadBinder = (DownloadBinder) service.binder;
			// On connect only tasks in status 0 are restarted through resumeQueued; paused tasks
			// stay paused.
			if (service.wifiConnected) {
				downloadBinder.resumeQueued();
			} else {
				// 遍历副本，markWaiting 会从运行队列中移除任务
				for (DownloadTask task : new ArrayList<DownloadTask>(
						downloadBinder.runningTasks.values())) {
					if (task.taskInfo.wifiOnly) {
						downloadBinder.markWaiting(task.taskInfo);
					}
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		wifiConnected = false;
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
			if (networkInfo != null) {
				for (int i = 0; i < networkInfo.length; i++) {
					// Stops at the first connected WIFI entry; if none is connected the flag stays
					// false.
					if ("WIFI".equals(networkInfo[i].getTypeName())
							&& networkInfo[i].isConnected()) {
						wifiConnected = true;
						break;
					}
				}
			}
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(wifiReceiver, intentFilter);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// Clearing the manager's service first makes later DownloadManager calls rebind instead of
		// using this binder.
		DownloadManager.getInstance().clearService();
		unregisterReceiver(wifiReceiver);
		if (binder != null) {
			// The binder's constructor registered this receiver on the application context, so it
			// is removed from that same context.
			getApplicationContext().unregisterReceiver(((DownloadBinder) binder).installReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		if (binder == null) {
			// Created once and returned on every bind, so the task queues outlive clients that
			// unbind and bind again.
			binder = new DownloadBinder(this,this.getApplicationContext());
		}
		return binder;
	}

	@Override
	public void onRebind(Intent intent) {
		AppLog.error(intent);
		super.onRebind(intent);

	}

}
