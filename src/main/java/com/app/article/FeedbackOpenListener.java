/*
 * Opens FeedbackActivity from the feedback list when the attached view is clicked.
 */
package com.app.article;

import android.content.Intent;
import android.view.View;

final class FeedbackOpenListener implements View.OnClickListener {

	final FeedbackListActivity activity;

	FeedbackOpenListener(FeedbackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}
}
