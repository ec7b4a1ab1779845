/*
 * Static front end for creating, pausing, resuming, querying and installing downloads without
 * holding the service directly. A lazily built singleton binds AppDownloadService on construction
 * and keeps the TaskService set by DownloadConnection; each call goes through getService. Binding
 * finishes asynchronously, so calls made before the connection arrives do nothing or return null.
 * getTaskStatus reads TaskStore directly and checks it against the package manager.
 */
package kf156.appdownload;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kf156.application.Kf156Application;

import unnamed.AppInfo;
import unnamed.AppItem;
import unnamed.AppLog;
import unnamed.FileUtils;

public final class DownloadManager {

	private static DownloadManager instance; // 单例

	private Context context; // 应用程序上下文
	private ServiceConnection connection; // 服务连接对象
	TaskService service;

	// 下载目录
	private static String downloadDir = "/sdcard/appdownload/";

	public static DownloadManager getInstance() {

		if (instance == null) {
			instance = new DownloadManager(Kf156Application.getAppContext());
		}
		return instance;
	}

	private DownloadManager(Context context) {
		this.context = context;
		bindService();
	}

	/**
	 * 获得apk和临时文件存放目录，默认“/sdcard/appdownload/”, 可设置,如果不存在会自动创建
	 * 
	 * @param downloadDir
	 */
	public static DownloadManager setDownloadDir(String downloadDir) {
		DownloadManager.downloadDir = downloadDir;
		FileUtils.createDir(downloadDir);
		return getInstance();
	}

	/**
	 * 服务断开回调
	 */
	public final void clearService() {
		service = null;
	}

	private void bindService() {
		connection = new DownloadConnection(this);
		Intent intent = new Intent().setClass(context,
				AppDownloadService.class);
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	private static TaskService getService() {
		DownloadManager manager = getInstance();
		if (manager != null) {
			// A new bind is asynchronous, so this call still returns null; a later call sees the
			// connected service.
			if (manager.service == null)
				manager.bindService();
			return manager.service;
		} else {
			return null;
		}

	}

	/**
	 * 下载任务创立
	 * 
	 * @param item
	 */
	public static TaskInfo createTask(AppItem item) {
		TaskInfo task = new TaskInfo();
		task.id = item.id;
		task.url = item.downloadUrl;
		task.iconUrl = item.iconUrl;
		task.currentSize = 0;
		task.status = 0;
		task.totalSize = 0;
		// Id 7 named Foo under the default directory gives /sdcard/appdownload/7_Foo.apk and
		// 7_Foo.tmp.
		task.apkPath = downloadDir + item.id + "_" + fileNamePart(item.name) + ".apk";
		task.tempPath = downloadDir + item.id + "_" + fileNamePart(item.name) + ".tmp";
		task.name = item.name;
		task.packageName = item.packageName;
		return enqueue(task);
	}

	public static TaskInfo createTask(AppInfo item) {
		TaskInfo task = new TaskInfo();
		task.id = item.id;
		task.url = item.downloadUrl;
		task.iconUrl = item.iconUrl;
		task.currentSize = 0;
		task.status = 0;
		task.totalSize = 0;
		task.apkPath = downloadDir + item.id + "_" + fileNamePart(item.name) + ".apk";
		task.tempPath = downloadDir + item.id + "_" + fileNamePart(item.name) + ".tmp";
		task.name = item.name;
		task.packageName = item.packageName;
		return enqueue(task);
	}

	/**
	 * File.getName keeps only the text after the last separator, so slashes in a name add no
	 * subdirectories; a null name becomes the text null.
	 */
	private static String fileNamePart(String name) {
		return new File(String.valueOf(name)).getName();
	}

	/**
	 * 加入下载队列
	 * 
	 * @param task
	 */
	private static TaskInfo enqueue(TaskInfo task) {
		TaskService service = getService();
		// Null both when no service is bound and when addTask finds the id already queued.
		return service != null ? service.addTask(task) : null;
	}

	/**
	 * @param task_id
	 *            任务id
	 */
	public static void pauseTask(long task_id) {
		TaskService service = getService();
		if (service != null) {
			service.pauseTask(task_id);
		}
	}

	/**
	 * @param task_id任务id
	 */
	public static void resumeTask(long task_id) {
		TaskService service = getService();
		if (service != null) {
			service.startTask(task_id);
		}
	}

	/**
	 * 取得任务
	 * 
	 * @param task_id
	 * @return TaskInfo taskInfo
	 */
	public static TaskInfo getTask(long task_id) {
		TaskService service = getService();
		return service != null ? service.getTask(task_id) : null;
	}

	/**
	 * 注册更新广播接收器
	 * 
	 * @param handler
	 *            广播接收器
	 */
	public static void addHandler(TaskHandler handler) {
		TaskService service = getService();
		AppLog.info("iAppDownloadService is null ? " + (service == null));
		if (service != null) {
			service.addHandler(handler);
		}
	}

	/**
	 * 卸载接收器
	 * 
	 * @param handler
	 */
	public static void removeHandler(TaskHandler handler) {
		TaskService service = getService();
		if (service != null) {
			service.removeHandler(handler);
		}
	}

	public static void installTask(long taskId) {
		TaskInfo task = getTask(taskId);
		if (task != null) {
			// The installer opens only for a task known to the bound service whose apk exists.
			if (FileUtils.exists(task.apkPath)) {
				installApk(task.apkPath);
			}
		}
	}

	/**
	 * 判断任务状态
	 * 
	 * @return
	 */
	public static int getTaskStatus(long taskId) {
		Context context = Kf156Application.getAppContext();
		// Reconciles the stored status with the device: a stored 5 whose package is gone is
		// treated as 3, a 3 whose package is installed becomes 5, and a 3 with neither package nor
		// apk is cancelled and gives -1, as does an unknown id. Corrections are returned, not
		// saved.
		int status = 5;
		TaskStore store = TaskStore.getInstance(context);
		TaskInfo info = store.getTask(taskId);
		if (info != null) {
			if (info.status == 5) {
				if (isPackageInstalled(info.packageName)) {
					return 5;
				} else {
					info.status = 3;
				}
			}
			if (info.status == 3) {
				if (!isPackageInstalled(info.packageName)) {
					File file = new File(info.apkPath);
					if (file.exists()) {
						return 3;
					} else {
						// With no bound service nothing is cancelled, yet -1 is still returned.
						TaskService service = getService();
						if (service != null) {
							service.cancelTask(info.id);
						}
						return -1;
					}
					// 文件不存在且未安装
				} else {
					info.status = 5;
				}
			}
			status = info.status;
		} else {
			status = -1;
		}
		return status;
	}

	public static void installApk(String path) {
		Context context = Kf156Application.getAppContext();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Needed because the application context is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	private static ArrayList<String> installedPackages;

	public static void addInstalledPackage(String pkg) {
		// Filled from the package manager on first use, then the new name is appended without
		// checking for duplicates.
		if (installedPackages == null) {
			installedPackages = new ArrayList<String>();
			Context context = Kf156Application.getAppContext();
			PackageManager pManager = context.getPackageManager();
			List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
			for (PackageInfo p : packageInfo) {
				installedPackages.add(p.packageName);
			}
		}
		installedPackages.add(pkg);
	}

	/**
	 * 根据包名判断程序是否安装
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(String packageName) {
		boolean flag = false;
		// Empty or null names count as not installed; NameNotFoundException from
		// getApplicationInfo signals the same.
		if (TextUtils.isEmpty(packageName)) {
		} else {
			try {
				Context context = Kf156Application.getAppContext();
				context.getPackageManager().getApplicationInfo(packageName, 0);
				flag = true;
			} catch (PackageManager.NameNotFoundException err) {
			}
		}
		return flag;
	}
}
