/*
 * Applies DownloadTask progress messages to the notification and the dialog's progress bar, on the
 * thread whose Looper the handler was created on. msg.what is a byte count, or -1 to show the bar.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler {
	
	final DownloadTask task;
	private long lastUpdateTime;// 最后更新的时间

	ProgressHandler(DownloadTask task) {
		super();
		this.task = task;
	}

	public final void handleMessage(Message msg) {
		// 限制通知栏更新频率
		if ((this.task.flags & 0x4) != 0) {
			// Notification updates run at most once per 500 ms, except for a message whose count
			// equals totalLength, so the final count is never skipped.
			if(System.currentTimeMillis() - lastUpdateTime< 500 && msg.what != this.task.totalLength)
				return;
			lastUpdateTime = System.currentTimeMillis();
			
			if (this.task.notificationManager != null && this.task.notification != null 
					&& this.task.notification.contentView != null && msg.what > 0) {
				this.task.notification.contentView.setProgressBar(R.id.notification_progress,
						this.task.totalLength, msg.what, false);
				int percent = (int) (msg.what * 100L / this.task.totalLength);
				this.task.notification.contentView.setTextViewText(R.id.downloading_percent, percent + "%");
				this.task.notificationManager.notify(17, this.task.notification);
			}
		}
		// The dialog bar is updated on every message, without the time limit.
		if ((this.task.flags & 0x2) != 0 && this.task.progressBar != null) {
			if (msg.what < 0) {
				this.task.progressBar.setVisibility(View.VISIBLE);
			} else {
				this.task.progressBar.setProgress(msg.what);
			}
		}
	}
}
