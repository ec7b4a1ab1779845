/*
 * Receives the outcome of the update download. Every outcome first releases the task. A finished
 * download is then installed from its path, and any other outcome is only logged.
 */
package com.app.article;

import kf156.appdownload.DownloadManager;

import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.Logger;

final class UpdateCallback implements DownloadListener {

	final SplashActivity activity;

	private final DownloadTask task;

	UpdateCallback(SplashActivity activity, DownloadTask task) {
		this.activity = activity;

		this.task = task;
	}

	private void dismissProgress() {
		// A null task leaves nothing to release.
		if (task != null) {
			task.release();
		}
	}

	@Override
	public void onFinished(String path) {
		dismissProgress();
		DownloadManager.installApk(path);
	}

	@Override
	public void onHttpError(int responseCode, String msg) {
		dismissProgress();
		Logger.log("更新失败 responseCode="
				+ responseCode + " " + msg);
	}

	@Override
	public void onFailed(String error) {
		dismissProgress();
		Logger.log("更新失败 " + error);
	}

	@Override
	public void onMessage(String message) {
		// A message is handled like a failure: the task is released and the text is logged.
		dismissProgress();
		Logger.log("更新失败 " + message);
	}

}
