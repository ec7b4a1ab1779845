/*
 * Click handler that closes the update dialog it was created with, whichever button was pressed.
 */
package com.app.article;

import android.content.DialogInterface;

import unnamed.UpdateDialog;

final class UpdateDialogListener implements DialogInterface.OnClickListener {

	final SplashActivity activity;

	private final UpdateDialog dialog;

	UpdateDialogListener(SplashActivity activity, UpdateDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		// Dismisses the stored dialog, not the interface passed to the callback.
		dialog.dismiss();
	}

}
