/*
 * Downloads a file over HTTP into a ".tmp" file under downloadDir, resuming from the partial
 * file's length, then renames it to "<fileName>.apk" and reports the result through the
 * DownloadListener. The constructor shows a cancelable progress dialog and creates the
 * ProgressHandler, so it must run on a thread with a Looper, which is where progress messages are
 * handled. start runs run on a new worker thread that posts byte counts to that handler. cancel
 * sets a volatile flag the worker checks, and release drops all references.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.widget.MessageDialog;

import com.app.article.XbdApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask implements Runnable {
	
	/**
	 * 下载文件的存放目录
	 */
	public static final String downloadDir = XbdApplication.externalStorageAvailable ? 
			Environment.getExternalStorageDirectory() + "/xbd/app/"
			:
			XbdApplication.getAppContext().getCacheDir().getAbsolutePath() + "/";

	private Activity activity;
	private String url;
	private String fileName;
	private MessageDialog progressDialog;
	private File tempFile;
	
	private Thread worker;
	private volatile boolean cancelled;
	private DownloadListener listener;
	Notification notification;
	NotificationManager notificationManager;
	/**
	 * Bit 0x2 enables dialog progress updates and bit 0x4 enables notification updates; the latter
	 * needs notification and notificationManager set. ProgressHandler reads these bits too.
	 */
	int flags = 0x00;
	
	/**
	 * Expected final size: the bytes already on disk plus the response length, or -1 when the
	 * length is unknown.
	 */
	int totalLength;
	private Handler handler = new ProgressHandler(this);
	ProgressBar progressBar;

	public DownloadTask(Activity activity, final String title, String url,
			String fileName) {
		flags |= 0x2;
		this.activity = activity;
		this.url = url;
		this.fileName = fileName;

		progressDialog = new MessageDialog(this.activity);
		
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.downloading_progressbar, null, false);
		LinearLayout.LayoutParams badgeLp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		badgeLp.gravity = Gravity.CENTER;
		badgeLp.topMargin = DisplayUtils.dipToPx(10.0F);
		linearLayout.setLayoutParams(badgeLp);
		
		TextView textView = (TextView)linearLayout.findViewById(R.id.downloading_text);
		textView.setText("下载中...");
		textView.setTextColor(0xFF5F5F5F);
		
		progressBar = (ProgressBar)linearLayout.findViewById(R.id.downloading_progress);
		progressBar.setVisibility(View.INVISIBLE);
		progressDialog.setTitle(title);
		progressDialog.addCustomView(linearLayout);
		
		progressDialog.setNeutralButton("取消", new CancelClickListener(this));
		
		progressDialog.setOnCancelListener(new CancelListener(this));
		progressDialog.show();
	}

	public final void release() {
		if (progressDialog != null && activity != null) {
			if(!activity.isFinishing() && progressDialog.isShowing())
				progressDialog.dismiss();
		}
	
		// Id 17 is the same notification id that run and ProgressHandler pass to notify.
		if (notificationManager != null)
			notificationManager.cancel(17);
	
		progressDialog = null;
		worker = null;
		progressBar = null;
		activity = null;
		url = null;
		fileName = null;
		tempFile = null;
		listener = null;
		handler = null;
		notification = null;
		notificationManager = null;
	}

	public final void start() {
		if (worker == null) {
			worker = new Thread(this);
			worker.start();
		}
	}

	public final void cancel() {
		if (activity != null) {
			if(!activity.isFinishing()&& progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}
			
		if (notificationManager != null)
			notificationManager.cancel(17);
		// The worker only sees this flag after connecting and after each written chunk, so a read
		// that is already blocking finishes first.
		cancelled = true;
	}

	private boolean prepareTempFile() {
		File dir = new File(downloadDir);
		if (!dir.exists())
			dir.mkdirs();
		// An existing .tmp file is kept rather than truncated, so its length becomes the resume
		// offset in run.
		tempFile = new File(downloadDir + fileName + ".tmp");
		try {
			if (!tempFile.exists())
				tempFile.createNewFile();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null)
				listener.onMessage("创建文件失败　: " + e.getMessage());

		}
		return false;
	}

	public final void run() {
		HttpURLConnection http = null;
		RandomAccessFile file = null;
		InputStream is = null;
		try {
			AppLog.info("1");
			String apkPath = downloadDir + fileName + ".apk";
			// A finished .apk from an earlier run is reported at once, with no network request.
			if (new File(apkPath).exists()) {
				if (listener != null) {
					listener.onFinished(apkPath);
				}
				return;
			}
			AppLog.info("2");
			if (!prepareTempFile()) {
				return;
			}
			AppLog.info("3");
			http = (HttpURLConnection) new URL(url).openConnection();

			file = new RandomAccessFile(tempFile, "rw");
			// The temp file's length is both the Range start and the write position. With 5000
			// bytes on disk, the request asks for "bytes=5000-" and writing continues at offset
			// 5000.
			int downloaded = (int) tempFile.length();
			if (downloaded > 0) {
				http.setRequestProperty("RANGE", "bytes=" + downloaded + "-");
				file.seek(downloaded);
			}
			AppLog.info("4");
			byte[] data = new byte[10240];
			boolean lengthUnknown = false;
			http.connect();
			if (cancelled) {
				return;
			}
			AppLog.info("5");
			// Any status outside 200-299 goes to onHttpError and leaves the partial file
			// untouched.
			if (http.getResponseCode() < 200 || http.getResponseCode() >= 300) {
				if (listener != null)
					listener.onHttpError(http.getResponseCode(),
							http.getResponseMessage());
				return;
			}
			if (http.getResponseCode() == HttpURLConnection.HTTP_OK && downloaded > 0) {// 服务器不支持断点续传，从头下载
				// setLength(0) also pulls the file pointer back to 0, so writing restarts at the
				// beginning.
				file.setLength(0);
				downloaded = 0;
			}

			AppLog.info("http.getContentLength() = "
					+ http.getContentLength());
			if (http.getContentLength() > 0)
				lengthUnknown = false;
			else {
				lengthUnknown = true;
			}

			int contentLength = http.getContentLength();

			totalLength = (contentLength > 0 ? downloaded + contentLength : -1);
			// 更新通知栏的进度条和百分比
			if ((flags & 0x4) != 0) {
				int percent;
				if (contentLength > 0) {
					notification.contentView.setProgressBar(R.id.notification_progress,
							totalLength, downloaded, false);
					// The 100L multiplier keeps the product in long, since 30,000,000 bytes times
					// 100 would overflow int. For example, 2,000 of 8,000 bytes gives 25.
					percent = (int) (downloaded * 100L / totalLength);
					notification.contentView.setTextViewText(R.id.downloading_percent, percent + "%");

				} else
					notification.contentView.setProgressBar(R.id.notification_progress, 100, 0, true);

				notificationManager.notify(17, notification);
			}
			// 更新进程条
			if ((flags & 0x2) != 0) {
				if (contentLength > 0) {
					progressBar.setIndeterminate(false);
					progressBar.setMax(totalLength);
					progressBar.setProgress(downloaded);
				} else {
					progressBar.setIndeterminate(true);
				}
			}
			// A negative what tells ProgressHandler to make the dialog's bar visible before any
			// data arrives.
			handler.sendEmptyMessage(-1);
			is = http.getInputStream();
			AppLog.info("6");
			int bytesRead;
			while (true) {
				bytesRead = is.read(data);
				if (bytesRead == -1) {
					AppLog.info("7");
					break;
				}
				file.write(data, 0, bytesRead);
				// When the length is unknown, the count is not advanced and no progress messages
				// are posted.
				if (!lengthUnknown) {
					downloaded += bytesRead;
					// The message's what field carries the running byte total, including the bytes
					// resumed from disk.
					handler.sendEmptyMessage(downloaded);
				}
				if (cancelled)
					break;
			}

			// 未读完就被取消
			if (bytesRead != -1) {
				// Returning here on cancel keeps the .tmp file, so a later run resumes from its
				// length.
				return;
			}
			if (this.tempFile.renameTo(new File(apkPath))) {
				if (!XbdApplication.externalStorageAvailable) {// 未使用SD卡，修改文件对应的权限，让其他程序可读取
					try {
						String command = "chmod 644 " + apkPath;
						AppLog.info("command = " + command);
						Runtime runtime = Runtime.getRuntime();
						runtime.exec(command);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (listener != null)
					listener.onFinished(apkPath);
			} else {
				if (listener != null)
					listener.onMessage("重命名失败 : " + apkPath);
				return;
			}
			if ((flags & 0x4) != 0) {
				notificationManager.cancel(17);
			}
			return;
		} catch (Exception e) {
			// Any exception in the try block, including one thrown from a listener callback, is
			// reported through onFailed with its message.
			e.printStackTrace();
			if (listener != null) {
				listener.onFailed(e.getMessage());
			}
		} finally {
			// Cleanup runs on every exit, including the early returns.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (http != null) {
				http.disconnect();
			}
		}
	}

	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}
}
