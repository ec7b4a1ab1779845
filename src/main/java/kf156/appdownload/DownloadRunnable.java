package kf156.appdownload;

final class DownloadRunnable implements Runnable {

	final DownloadBinder downloader;

	DownloadRunnable(DownloadBinder downloader) {
		this.downloader = downloader;
	}

	@Override
	public final void run() {
		this.downloader.updateNotification();
	}
}
