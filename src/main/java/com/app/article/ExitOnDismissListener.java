/*
 * Finishes the splash activity whenever its dialog is dismissed, however the dismissal came about.
 */
package com.app.article;

import android.content.DialogInterface;

final class ExitOnDismissListener implements DialogInterface.OnDismissListener {

	final SplashActivity activity;

	ExitOnDismissListener(SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
	
}
