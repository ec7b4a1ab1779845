/*
 * Wraps DownloadBinder.updateNotification as a Runnable, handed to the binder's DelayedRunner as
 * its callback.
 */
package kf156.appdownload;

final class NotificationRunnable implements Runnable {

	final DownloadBinder downloader;

	NotificationRunnable(DownloadBinder downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		this.downloader.updateNotification();
	}
}
