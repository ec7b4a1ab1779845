/*
 * Passes the id of the clicked tab button to MainActivity.selectTab; the clicked view must be a
 * TabBtn.
 */
package com.app.article;

import android.view.View;

import app.widget.TabBtn;

final class MainTabClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TabBtn btn = (TabBtn) v;
		activity.selectTab(btn.getTabId());
	}
}
