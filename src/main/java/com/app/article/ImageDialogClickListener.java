/*
 * Shows the image whose url is the clicked view's tag in a cancelable dialog, stretched to fill
 * with FIT_XY. The image view gets a DismissDialogListener built with the dialog.
 */
package com.app.article;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import unnamed.ImageLoader;

final class ImageDialogClickListener implements View.OnClickListener {

	final AppInfoActivity activity;

	ImageDialogClickListener(AppInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().display((String) v.getTag(), view);
		Dialog dialog = new Dialog(activity, R.style.ImageDialog);
		// Layout params come from a static field on AppInfoActivity.
		dialog.addContentView(view, AppInfoActivity.detailLayoutParams);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		view.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}
}
