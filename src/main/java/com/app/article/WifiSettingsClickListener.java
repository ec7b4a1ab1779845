/*
 * Opens the Wi-Fi settings through the splash activity and then dismisses the dialog it was given.
 */
package com.app.article;

import android.app.Dialog;
import android.view.View;

final class WifiSettingsClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final SplashActivity activity;

	WifiSettingsClickListener(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		SplashActivity.openWifiSettings(activity);
		dialog.dismiss();
	}
	
}
