/*
 * Stand-in for PullToRefreshGridView of the Android-PullToRefresh library
 * (com.handmark.pulltorefresh), which no package registry serves: wraps a GridView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The grid takes this view's XML attributes (e.g. numColumns) but not its id. */
	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context, attrs);
		gridView.setId(View.NO_ID);
		return gridView;
	}
}
