/*
 * Starts a download for the group in the clicked button's tag, but only when loading is false;
 * other clicks are ignored. It resets the shared dialog to zero with the photo count as its
 * maximum, shows it, and runs a new DownloadTask on its own thread.
 */
package com.renrobex.view.browView;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import unnamed.BrowItemGroup;

final class DownloadClickListener implements View.OnClickListener {

	final BrowAdapter adapter;

	DownloadClickListener(BrowAdapter browAdapter) {
		adapter = browAdapter;
	}

	public void onClick(View v) {
		BrowItemGroup group = (BrowItemGroup) v.getTag();
		if (!adapter.loading) {
			adapter.loading = true;
			int max = group.photos.size();
			if (adapter.progressDialog == null) {
				adapter.progressDialog = new ProgressDialog(adapter.context);
				adapter.progressDialog
						.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				adapter.progressDialog.setTitle("表情下载中,请稍候");
				adapter.progressDialog.setCanceledOnTouchOutside(false);
				adapter.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
						new CancelDownloadListener(adapter));
			}
			adapter.progressDialog.setMax(max);
			adapter.progressDialog.setProgress(0);
			adapter.progressDialog.show();
			// The task is stored before its thread starts so its own check finds itself; a later
			// start replaces it, which stops the earlier task.
			adapter.task = new DownloadTask(adapter, group);
			new Thread(adapter.task).start();
		}
	}
}
