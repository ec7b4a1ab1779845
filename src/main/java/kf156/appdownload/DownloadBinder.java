/*
 * Keeps the in-memory download queues and moves each task through its int statuses, saving every
 * change through TaskStore and announcing it to registered TaskHandlers as int message types.
 * taskQueue holds every known task by id, loaded from the store at construction; runningTasks
 * holds only tasks with a DownloadTask submitted to the cached pool, capped at maxConcurrent.
 * DownloadTask reports back through notifyProgress, markStopped, markFailed and notifyUpdated; all
 * but notifyProgress drop the task from runningTasks and call resumeQueued, so a waiting task can
 * take the freed slot.
 */
package kf156.appdownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Message;

import com.app.article.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AppLog;

public final class DownloadBinder extends Binder implements TaskService {
	final AppDownloadService service;

	Notification notification; // 显示下载进度通知
	NotificationManager notificationManager = null; // 通知管理器

	/**
	 * startDownload admits a new DownloadTask only while fewer than this many run; the rest get
	 * status 0 and wait.
	 */
	private int maxConcurrent = 10; // 最大并发数

	/**
	 * Guards both queues; startDownload and resumeQueued take it again while already holding it,
	 * relying on Java monitor reentrancy.
	 */
	private Object runningLock = new Object();

	/**
	 * Insertion order makes resumeQueued start waiting tasks in the order they were added or
	 * loaded.
	 */
	LinkedHashMap<Long, TaskInfo> taskQueue = new LinkedHashMap<Long, TaskInfo>();

	/**
	 * Entries leave on pause, cancel and whenever the task reports an end state.
	 */
	LinkedHashMap<Long, DownloadTask> runningTasks = new LinkedHashMap<Long, DownloadTask>();

	/**
	 * Formats a fraction as a whole percentage, so 0.42 shows as 42%.
	 */
	DecimalFormat percentFormat = new DecimalFormat("##%");

	private DelayedRunner scheduler;

	private ThreadPoolExecutor executor; // 线程池

	private Context context;

	private TaskStore store;

	private BroadcastReceiver packageStateReceiver;

	public DownloadBinder(AppDownloadService service, Context context) {
		this.scheduler = new DelayedRunner(new NotificationRunnable(this));
		this.packageStateReceiver = new PackageAddedReceiver(this);
		this.service = service;
		this.context = context;
		// A cached pool makes threads on demand, so the concurrency limit comes from maxConcurrent
		// rather than the pool.
		executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		// Must follow the context assignment, since TaskStore.getInstance needs the context.
		loadTasks();

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		this.context.registerReceiver(installReceiver, filter);

	}

	/**
	 * app安装状态监听
	 */
	BroadcastReceiver installReceiver = new PackageInstallReceiver(this);

	private ArrayList<TaskHandler> handlers = new ArrayList<TaskHandler>();

	private Object handlersLock = new Object();

	private void loadTasks() {
		store = TaskStore.getInstance(context);
		ArrayList<TaskInfo> list = store.getAllTasks();
		if (list != null && list.size() > 0) {
			for (TaskInfo task : list) {
				// Null entries and tasks already in status 5 stay out of the queue; a null list
				// from the store leaves the queue empty.
				if (task == null || task.status == 5) {
					continue;
				}
				taskQueue.put(task.id, task);

			}
		}
	}

	void updateNotification() {

		// No running tasks means nothing to show.
		if (runningTasks.size() == 0) {
			// 没有下载任务了，自动取消通知
			notificationManager.cancel(18);
		} else {
			double totalSize = 0, currentSize = 0;
			String names = "";
			// Sums every queued task in status 0 to 2, not only running ones: 50 of 100 bytes plus
			// 150 of 300 gives 200/400, shown as 50%.
			for (TaskInfo task : taskQueue.values()) {
				if (task.status <= 2) {
					names += task.name + ",";
					totalSize += task.totalSize;
					currentSize += task.currentSize;
				}
			}

			// Equal sums, including both zero, mean nothing remains, and returning here also
			// avoids dividing zero by zero.
			if (totalSize == currentSize) {
				notificationManager.cancel(18);
				return;
			}

			double pct = currentSize / totalSize;
			notification.contentView.setTextViewText(R.id.name, names);
			notification.contentView.setProgressBar(R.id.progress, 100,
					(int) (pct * 100), false);
			notification.contentView.setTextViewText(R.id.progress_hint,
					percentFormat.format(pct));
			notification.tickerText = names;
			notificationManager.notify(18, notification);
		}
	}

	/**
	 * app安装后
	 * 
	 * @param packageName
	 */
	void onPackageInstalled(String packageName) {
		// Only the first task with a matching package name is handled: saved, announced with
		// message 8, then cancelTask drops it from both queues and the store.
		for (TaskInfo task : taskQueue.values()) {
			if (packageName.equals(task.packageName)) {
				saveTask(task);
				dispatchMessage(8, task);
				cancelTask(task.id);
				break;
			}
		}

	}

	void checkInstalledTasks() {
		// Ids are collected first and removed after the loop, because removeTask edits taskQueue
		// during iteration otherwise. Finished tasks whose package is now installed become status
		// 5 and are removed; tasks already in status 5 are removed whether installed or not.
		ArrayList<Long> removeTask = new ArrayList<Long>();
		AppLog.info("mTaskQueue size=" + taskQueue.size());
		for (TaskInfo task : taskQueue.values()) {
			AppLog.info(task.packageName);
			if (task.status == 3
					|| task.status == 5) {
				if ((DownloadManager.isPackageInstalled(task.packageName))) {
					task.status = 5;
					saveTask(task);
					removeTask.add(task.id);
				} else {
					if (task.status == 5) {
						removeTask.add(task.id);
					}
				}
			}
		}
		for (long id : removeTask) {
			// Message 8 goes out before removeTask, while taskQueue still returns the entry.
			dispatchMessage(8, taskQueue.get(id));
			removeTask(id);
		}
	}

	@Override
	public final void resumeWaiting() {
		// Status 1 is included because tasks loaded from the store keep whatever status was saved,
		// with no DownloadTask behind them yet.
		for (TaskInfo task : taskQueue.values()) {
			if ((task.status == 0 || task.status == 1)) {
				if (task.wifiOnly && !this.service.wifiConnected) {
				} else {
					startDownload(task);
				}
			}
		}
	}

	/**
	 * 新增任务
	 * 
	 * @param task
	 */
	@Override
	public final TaskInfo addTask(TaskInfo task) {
		synchronized (runningLock) {
			// A known id reuses the stored TaskInfo and makes the method return null, so only a
			// brand-new task is returned. A repeat request can relax Wi-Fi-only to any network but
			// never tightens it.
			if (taskQueue.containsKey(task.id)) {
				TaskInfo taskInfo = taskQueue.get(task.id);
				if (taskInfo.wifiOnly && !task.wifiOnly) {
					taskInfo.wifiOnly = task.wifiOnly;
					this.saveTask(taskInfo);
				}
				startDownload(taskInfo);
				task = null;
			} else {
				// Saved and announced with message 5 before starting, so handlers see the addition
				// before the start message 4.
				saveTask(task);
				taskQueue.put(task.id, task);
				dispatchMessage(5, task);
				startDownload(task);
			}
		}
		return task;
	}

	/**
	 * 在等待队列启动下载
	 * 
	 * @param taskId
	 */
	@Override
	public final void startTask(long taskId) {
		TaskInfo task = taskQueue.get(taskId);
		if (task != null) {
			this.startDownload(task);
		}
	}

	private void startDownload(TaskInfo task) {
		synchronized (runningLock) {
			AppLog.error("mRuningQueue.size():" + runningTasks.size());
			// With 10 running, an eleventh task is saved as status 0 for resumeQueued to pick up
			// later.
			if (runningTasks.size() > (maxConcurrent - 1)) {
				// 超出最大并发数，放入等带队列
				task.status = 0;
				saveTask(task);
			} else {
				// Repeated start requests never launch a second thread for the same id.
				if (runningTasks.containsKey(task.id)) {
					AppLog.info("containsKey " + task.packageName);
					return;
				}

				if (taskQueue.containsKey(task.id)) {
					AppLog.info("mTaskQueue containsKey " + task.packageName);
				}
				AppLog.info("wifi " + task.wifiOnly);
				// Such a task keeps its current status and stays out of runningTasks.
				if (task.wifiOnly && !service.wifiConnected) {
					return;
				}
				DownloadTask downloadTask = new DownloadTask(this, task);
				// Registered and saved as status 1 before submission; the thread's own
				// removeFromRunning waits on runningLock until this method leaves.
				runningTasks.put(task.id, downloadTask);
				task.status = 1;
				AppLog.info("saveAppDownloadTaskInfo");
				this.saveTask(task);
				executor.execute(downloadTask);
				// 通知任务开始
				dispatchMessage(4, task);
			}
		}

	}

	/**
	 * 暂停任务
	 * 
	 * @param taskId
	 */
	@Override
	public final void pauseTask(long taskId) {
		// A running task is paused through its DownloadTask, which saves status 2 and notifies; a
		// queued task below status 3 is set to 2 here, and later statuses are left unchanged.
		if (runningTasks.containsKey(taskId)) {
			synchronized (runningLock) {
				DownloadTask task = runningTasks.get(taskId);
				if (task != null) {// 同时已下载完成
					task.pause();
				}
				runningTasks.remove(taskId);
			}
		} else {
			TaskInfo task = taskQueue.get(taskId);
			if (task != null) {
				if (task.status < 3) {
					task.status = 2;
					notifyUpdated(task);
				}
			}
		}
	}

	/**
	 * 删除任务
	 * 
	 * @param taskId
	 */
	@Override
	public final void cancelTask(long taskId) {
		synchronized (runningLock) {
			if (runningTasks.containsKey(taskId)) {
				DownloadTask downloadTask = runningTasks.get(taskId);
				// The thread is only flagged; when its loop sees the flag it deletes the files
				// again itself.
				downloadTask.cancel();
				deleteFiles(downloadTask.taskInfo);
				runningTasks.remove(taskId);
			}
		}
		// Runs even when the id is not queued, so the stored record is still removed.
		removeTask(taskId);
		resumeQueued();
	}

	/**
	 * Removes both the temp and the apk file; missing files are skipped.
	 */
	protected static void deleteFiles(TaskInfo task) {
		File temp = new File(task.tempPath);
		if (temp.exists()) {
			temp.delete();
		}
		temp = new File(task.apkPath);
		if (temp.exists()) {
			temp.delete();
		}
	}

	private void removeTask(long taskId) {
		synchronized (runningLock) {
			TaskInfo task = taskQueue.get(taskId);
			if (task != null) {
				taskQueue.remove(taskId);
				dispatchMessage(3, task);
			}
			store.removeTask(taskId);
		}

	}

	private void removeFromRunning(TaskInfo task) {
		synchronized (runningLock) {
			if (runningTasks.containsKey(task.id)) {
				runningTasks.remove(task.id);
			}
		}
		// Called after the lock is released, so a freed slot goes to the next waiting task.
		resumeQueued();
	}

	/**
	 * 触发等待的任务
	 */
	final void resumeQueued() {
		synchronized (runningLock) {
			for (TaskInfo info : taskQueue.values()) {
				if (info.status == 0) {
					startDownload(info);
				}
			}
		}
	}

	/**
	 * 标记任务处于等待运行队列状态
	 * 
	 * @param taskInfo
	 */
	protected final void markWaiting(TaskInfo taskInfo) {
		// Status 0 lets resumeQueued restart it once Wi-Fi returns or a slot frees; the
		// resumeQueued inside removeFromRunning skips it while a Wi-Fi-only task lacks Wi-Fi.
		taskInfo.status = 0;
		saveTask(taskInfo);
		removeFromRunning(taskInfo);
		dispatchMessage(6, taskInfo);
	}

	/**
	 * 标记任务已停止
	 * 
	 * @param taskInfo
	 */
	protected final void markStopped(TaskInfo taskInfo) {
		// The caller's status is kept, 3 after a completed download.
		saveTask(taskInfo);
		removeFromRunning(taskInfo);
		dispatchMessage(2, taskInfo);
	}

	/**
	 * 在任务过程中通知
	 * 
	 * @param taskInfo
	 */
	protected final void notifyProgress(TaskInfo taskInfo) {

		saveTask(taskInfo);// 更新进度
		dispatchMessage(1, taskInfo);
	}

	/**
	 * 暂停后保存任务并通知
	 * 
	 * @param taskInfo
	 */
	protected final void notifyUpdated(TaskInfo taskInfo) {
		saveTask(taskInfo);
		removeFromRunning(taskInfo);
		dispatchMessage(6, taskInfo);
	}

	/**
	 * 标记任务失败
	 * 
	 * @param taskInfo
	 */
	protected final void markFailed(TaskInfo taskInfo) {
		taskInfo.status = 4;
		this.saveTask(taskInfo);
		removeFromRunning(taskInfo);
		dispatchMessage(7, taskInfo);
	}

	/**
	 * 获得下载信息
	 * 
	 * @param id
	 * @return
	 */
	@Override
	public final TaskInfo getTask(long id) {
		return this.taskQueue.containsKey(id) ? this.taskQueue.get(id) : null;
	}

	/**
	 * 保存下载任务
	 * 
	 * @param info
	 */
	final void saveTask(TaskInfo info) {
		store.saveTask(info);
	}

	/**
	 * 注册广播接收器
	 * 
	 * @param handler
	 */
	@Override
	public final void addHandler(TaskHandler handler) {
		// Duplicates are ignored, so a handler registered twice still gets each message once.
		if (!handlers.contains(handler)) {
			synchronized (handlersLock) {
				handlers.add(handler);
				AppLog.error("BindHandler");
			}
		}
	}

	/**
	 * 卸载广播接收器
	 * 
	 * @param handler
	 */
	@Override
	public final void removeHandler(TaskHandler handler) {
		if (handlers.contains(handler)) {
			synchronized (handlersLock) {
				handlers.remove(handler);
			}
		}
	}

	/**
	 * 发送广播
	 * 
	 * @param msgType
	 * @param task
	 */
	final void dispatchMessage(int msgType, TaskInfo task) {
		synchronized (handlersLock) {
			if (handlers.size() != 0) {
				// Each handler gets its own Message, since one Message instance can be queued only
				// once; TaskHandler.dispatch then filters by task id.
				for (TaskHandler handler : handlers) {
					Message msg = new Message();
					msg.what = msgType;
					msg.obj = task;
					handler.dispatch(task.id, msg);
				}
			}

		}
	}
}
