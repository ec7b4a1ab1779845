/*
 * Starts the update download when the dialog's positive button is pressed, naming it from the app
 * name, an underscore and the new version name. Other buttons do nothing here.
 */
package com.app.article;

import android.content.DialogInterface;

import unnamed.UpdateInfo;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

	final SplashActivity activity;

	private final UpdateInfo info;

	UpdateDialogClickListener(SplashActivity activity, UpdateInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) { // 更新
			activity.startDownload(activity.getString(R.string.app_name)
					+ "_" + info.versionName, info.downloadUrl);
		}

	}

}
