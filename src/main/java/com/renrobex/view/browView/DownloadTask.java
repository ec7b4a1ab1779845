/*
 * Runs on a worker thread, checking each photo URL in order with ImageLoader.isCachedUrl and
 * posting to the adapter's handler. It sends i + 1 after each photo, 0 when a photo is not cached
 * or loading was cleared, and -1 with the group id in arg1 when every photo passes. Three cached
 * photos give 1, 2, 3, then -1; an empty list sends -1 at once.
 */
package com.renrobex.view.browView;

import android.os.Message;

import unnamed.BrowItemGroup;
import unnamed.ImageLoader;
import unnamed.Logger;

final class DownloadTask implements Runnable {

	final BrowAdapter adapter;
	BrowItemGroup item;

	public DownloadTask(BrowAdapter adapter, BrowItemGroup item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	public void run() {
		for (int i = 0; i < this.item.photos.size(); i++) {
			boolean cached = ImageLoader.isCachedUrl(this.item.photos.get(i).url);
			// A start after a cancel replaced this task: the dialog and the flag are the new one's.
			if (adapter.task != this) {
				return;
			}
			if (!cached) {
				adapter.loading = false;
				Logger.log("下载失败，请重试");
				adapter.handler.sendEmptyMessage(0);
				return;
			} else if (!adapter.loading) {
				adapter.handler.sendEmptyMessage(0);
				return;
			}

			adapter.handler.sendEmptyMessage(i+1);
		}

		adapter.loading = false;
		Message message = new Message();
		message.what = -1;
		message.arg1 = item.id;
		adapter.handler.sendMessage(message);

	}
}
