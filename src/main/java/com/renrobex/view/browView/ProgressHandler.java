/*
 * Turns DownloadTask messages into dialog updates: a positive what sets the progress, zero or less
 * dismisses, and -1 also reports arg1's group id. Messages are ignored until a dialog exists.
 */
package com.renrobex.view.browView;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
	final BrowAdapter adapter;

	ProgressHandler(BrowAdapter browAdapter) {
		adapter = browAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (adapter.progressDialog != null)
			if (msg.what > 0)
				adapter.progressDialog.setProgress(msg.what);
			else {
				adapter.progressDialog.dismiss();
				if (msg.what == -1 && adapter.callback != null)
					adapter.callback.onDownloadComplete(msg.arg1);
			}
	}
}
