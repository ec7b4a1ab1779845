/*
 * Stand-in for PullToRefreshAdapterViewBase of the Android-PullToRefresh library
 * (com.handmark.pulltorefresh), which no package registry serves: the list and grid variants,
 * pullable at the first and the last row.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		T view = getRefreshableView();
		return view.getFirstVisiblePosition() == 0
				&& (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= view.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T view = getRefreshableView();
		int childCount = view.getChildCount();
		return view.getLastVisiblePosition() >= view.getCount() - 1 && (childCount == 0
				|| view.getChildAt(childCount - 1).getBottom() <= view.getHeight() - view.getPaddingBottom());
	}
}
