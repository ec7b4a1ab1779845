/*
 * Switches the sort pager to the page index held as an Integer in the clicked tab's tag, once the
 * pager exists.
 */
package com.app.article;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	final SortActivity activity;

	TabClickListener(SortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.viewPager != null) {
			activity.viewPager.setCurrentItem((Integer) v.getTag());
		}
	}

}
