/*
 * Closes the sort activity when the view it is attached to is clicked.
 */
package com.app.article;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	final SortActivity activity;

	FinishClickListener(SortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
