/*
 * Dismisses the dialog passed to it when the view it is set on is clicked.
 */
package com.app.article;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	private final Dialog dialog;
	final ImageDialogClickListener listener;

	DismissDialogListener(ImageDialogClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
