/*
 * Downloads one task's URL into its temp file on a pool thread, resuming from the file's length
 * with an HTTP Range header, then renames it to the apk path and reports to the owning
 * DownloadBinder. Other threads stop it through the volatile status: cancel sets -1, pause sets 2,
 * and the copy loop checks it after each read. The final status then picks one outcome: delete
 * files, nothing, markFailed or markStopped.
 */
package kf156.appdownload;

import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AppLog;
import unnamed.FileUtils;

public final class DownloadTask implements Runnable {
	public TaskInfo taskInfo;
	private DownloadBinder owner;
	private volatile int status = 0;
	private int lastPercent = 0;

	public DownloadTask(DownloadBinder owner, TaskInfo taskInfo) {
		this.taskInfo = taskInfo;
		this.owner = owner;
	}

	public final void cancel() {
		status = -1;
	}

	// synchronized with notifyPercent, so a progress save can't land after the pause's save
	public final synchronized void pause() {
		status = 2;
		taskInfo.status = status;
		this.owner.notifyUpdated(taskInfo);

	}

	@Override
	public final void run() {
		AppLog.info("run");
		status = 1;
		taskInfo.status = status;
		download: try {
			URL url = new URL(taskInfo.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			File file = new File(taskInfo.tempPath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			// The temp file's length is the resume offset; 0 means a fresh download.
			long range = file.length();
			// An apk already at the final path counts as done without reading the response, and
			// the temp file is discarded.
			if (FileUtils.exists(taskInfo.apkPath)) {
				AppLog.warn(taskInfo.apkPath + " 文件已存在");
				taskInfo.currentSize = taskInfo.totalSize;
				taskInfo.status = 3;
				status = 3;
				file.delete();
				break download;
			} else {
				taskInfo.currentSize = 0;
			}
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			if (range > 0) {// 断点续传
				conn.setRequestProperty("RANGE", "bytes=" + range + "-");
			}
			String contentType = conn.getContentType();
			// Empty, text, xml or html content types fail the task, so an error page is never
			// written as the apk.
			if (!(!TextUtils.isEmpty(contentType) && !contentType
					.contains("text") && !contentType.contains("xml") && !contentType
						.contains("html"))) {
				AppLog.info("contentType=" + conn.getContentType());
				AppLog.info("下载失败");
				status = 4;
				raf.close();
				conn.disconnect();
				break download;
			}
			int statusCode = conn.getResponseCode();

			AppLog.info("responseCode=" + statusCode);
			if (statusCode == 200) {// 如果服务器端不支持断点续传,重新从0下载
				raf.setLength(0);
				range = 0;
			} else if (statusCode == 206) {// 服务器端支持断点续传
				taskInfo.currentSize = range;
				raf.seek(range);
			} else {
				AppLog.info("下载失败");
				status = 4;
				raf.close();
				conn.disconnect();
				break download;
			}
			int realSize = conn.getContentLength();
			// On a 206 the content length counts only remaining bytes: 4000 on disk plus 6000
			// remaining gives 10000. An unknown length of -1 with offset 0 gives -1 and fails
			// below.
			taskInfo.totalSize = range + realSize;
			AppLog.info("currentBytes=" + taskInfo.currentSize + "  totalSize=" + taskInfo.totalSize);
			if (taskInfo.totalSize > 0) {
				InputStream is = conn.getInputStream();
				int readSize = 0;
				byte[] buffer = new byte[1024];
				while ((readSize = is.read(buffer)) > 0
						&& status == 1) {
					raf.write(buffer, 0, readSize);

					taskInfo.currentSize += readSize;
					// Reported only when the whole percentage changes, so at most about 100 saves:
					// 2500 of 10000 bytes is 25.
					int progress = (int) ((float) taskInfo.currentSize / taskInfo.totalSize * 100);
					if (progress != lastPercent) {
						lastPercent = progress;
						notifyPercent(lastPercent);
					}
				}
				raf.close();
				is.close();
				conn.disconnect();
				// A pause or cancel during the loop keeps its own status; only an uninterrupted
				// loop counts as complete.
				if (status == 1) {
					status = 3;
				}
			} else {
				AppLog.info("mTaskStatus=" + status);
				AppLog.info("responseCode=" + conn.getResponseCode());
				AppLog.info("url=" + conn.getURL());

				status = 4;
				raf.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			status = 4;
			e.printStackTrace();
		}

		if (status == -1) {
			DownloadBinder.deleteFiles(taskInfo);
		} else if (status == 2) {
			// 不需要做处理
		} else if (status == 4) {
			AppLog.info("appDownloadError");
			this.owner.markFailed(taskInfo);
		} else if (status == 3) {
			if (FileUtils.exists(taskInfo.apkPath)) {
				this.owner.markStopped(taskInfo);
			} else {
				// Only a byte count exactly matching the total becomes the apk; any other count is
				// reported as failure.
				if (taskInfo.currentSize == taskInfo.totalSize) {// 将临时文件重命名
					taskInfo.status = status;
					File file = new File(taskInfo.tempPath);
					File appDownload = new File(taskInfo.apkPath);
					file.renameTo(appDownload);
					this.owner.markStopped(taskInfo);
				} else {// 长度不够
					status = 4;
					AppLog.info("appDownloadError " + "长度不对 " + taskInfo.currentSize + "/"
							+ taskInfo.totalSize);
					this.owner.markFailed(taskInfo);

				}
			}
		}
	}

	/**
	 * Skipped once status leaves 1, so no progress message follows a pause or cancel.
	 */
	private synchronized void notifyPercent(int percent) {
		if (status == 1) {
			this.owner.notifyProgress(taskInfo);
		}
	}
}
