/*
 * Stand-in for PullToRefreshScrollView of the Android-PullToRefresh library
 * (com.handmark.pulltorefresh), which no package registry serves: wraps a ScrollView that takes
 * the XML children, pullable at its top and bottom.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The scroll view takes this view's XML attributes but not its id. */
	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView scrollView = new ScrollView(context, attrs);
		scrollView.setId(View.NO_ID);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView view = getRefreshableView();
		View child = view.getChildAt(0);
		return child == null || view.getScrollY() >= child.getHeight() - view.getHeight();
	}
}
