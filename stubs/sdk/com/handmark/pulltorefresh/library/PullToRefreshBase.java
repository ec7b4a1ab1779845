/*
 * Stand-in for PullToRefreshBase of the Android-PullToRefresh library (com.handmark.pulltorefresh),
 * which no package registry serves. A vertical LinearLayout around the refreshable view, with a
 * label row at the start and at the end; a drag past either edge, or setRefreshing(), calls the
 * refresh listener. Only the members the app uses, under the library's names.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullToRefresh() {
			return this != DISABLED;
		}

		boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Distance in dp a pull must pass before releasing it refreshes. */
	private static final int RELEASE_DISTANCE_DP = 60;

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int touchSlop;
	private final int releaseDistance;
	private Mode mode = Mode.PULL_FROM_START;
	/** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
	private Mode currentMode = Mode.PULL_FROM_START;
	private boolean refreshing;
	private boolean beingDragged;
	private float initialMotionY;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		releaseDistance = (int) (RELEASE_DISTANCE_DP * getResources().getDisplayMetrics().density);
		headerLayout = new LoadingLayout(context);
		footerLayout = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		addViewInternal(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addViewInternal(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
		addViewInternal(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Creates the wrapped view; attrs are those of this view's XML element, or null. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the wrapped view shows its first content, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the wrapped view shows its last content, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** Children given in XML (or added later) go into the wrapped view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (!(refreshableView instanceof ViewGroup)) {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	private void addViewInternal(View child, ViewGroup.LayoutParams params) {
		super.addView(child, -1, params);
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart) {
			proxy.layouts.add(headerLayout);
		}
		if (includeEnd) {
			proxy.layouts.add(footerLayout);
		}
		return proxy;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh as a pull would: shows the refreshing label and calls the listener. */
	public final void setRefreshing() {
		if (!refreshing) {
			startRefreshing(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
		}
	}

	public final void onRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			headerLayout.reset();
			footerLayout.reset();
		}
	}

	private void startRefreshing(Mode end) {
		refreshing = true;
		currentMode = end;
		if (end == Mode.PULL_FROM_START ? mode.showHeaderLoadingLayout() : mode.showFooterLoadingLayout()) {
			(end == Mode.PULL_FROM_START ? headerLayout : footerLayout).refreshing();
		}
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		} else if (onRefreshListener2 != null) {
			if (mode.showHeaderLoadingLayout() && end == Mode.PULL_FROM_START) {
				onRefreshListener2.onPullDownToRefresh(this);
			} else if (mode.showFooterLoadingLayout() && end == Mode.PULL_FROM_END) {
				onRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}

	/** Starts a drag once the finger has moved past the touch slop beyond an edge the mode permits. */
	private boolean checkStartDrag(float y) {
		if (!beingDragged && !refreshing && mode.permitsPullToRefresh()) {
			float dy = y - initialMotionY;
			if (dy > touchSlop && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
				currentMode = Mode.PULL_FROM_START;
				beingDragged = true;
			} else if (dy < -touchSlop && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
				currentMode = Mode.PULL_FROM_END;
				beingDragged = true;
			}
		}
		return beingDragged;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionY = event.getY();
			beingDragged = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			return checkStartDrag(event.getY());
		default:
			return beingDragged;
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialMotionY = event.getY();
			beingDragged = false;
			return mode.permitsPullToRefresh() && !refreshing;
		case MotionEvent.ACTION_MOVE:
			if (checkStartDrag(event.getY())) {
				layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
				if (Math.abs(event.getY() - initialMotionY) < releaseDistance) {
					layout.pullToRefresh();
				} else {
					layout.releaseToRefresh();
				}
			}
			return beingDragged;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!beingDragged) {
				return false;
			}
			beingDragged = false;
			layout.reset();
			if (event.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(event.getY() - initialMotionY) >= releaseDistance) {
				startRefreshing(currentMode);
			}
			return true;
		default:
			return beingDragged;
		}
	}

	/** The label row at one end; hidden unless that end is pulled or refreshing. */
	static final class LoadingLayout extends TextView implements ILoadingLayout {
		private CharSequence pullLabel = "Pull to refresh...";
		private CharSequence refreshingLabel = "Loading...";
		private CharSequence releaseLabel = "Release to refresh...";

		LoadingLayout(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			int padding = (int) (10 * getResources().getDisplayMetrics().density);
			setPadding(padding, padding, padding, padding);
			setVisibility(GONE);
		}

		@Override
		public void setPullLabel(CharSequence pullLabel) {
			this.pullLabel = pullLabel;
		}

		@Override
		public void setRefreshingLabel(CharSequence refreshingLabel) {
			this.refreshingLabel = refreshingLabel;
		}

		@Override
		public void setReleaseLabel(CharSequence releaseLabel) {
			this.releaseLabel = releaseLabel;
		}

		void pullToRefresh() {
			show(pullLabel);
		}

		void releaseToRefresh() {
			show(releaseLabel);
		}

		void refreshing() {
			show(refreshingLabel);
		}

		void reset() {
			setVisibility(GONE);
		}

		private void show(CharSequence label) {
			setText(label);
			setVisibility(VISIBLE);
		}
	}

	/** Passes label changes to the label rows it was made for. */
	static final class LoadingLayoutProxy implements ILoadingLayout {
		final ArrayList<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

		@Override
		public void setPullLabel(CharSequence label) {
			for (LoadingLayout layout : layouts) {
				layout.setPullLabel(label);
			}
		}

		@Override
		public void setRefreshingLabel(CharSequence label) {
			for (LoadingLayout layout : layouts) {
				layout.setRefreshingLabel(label);
			}
		}

		@Override
		public void setReleaseLabel(CharSequence label) {
			for (LoadingLayout layout : layouts) {
				layout.setReleaseLabel(label);
			}
		}
	}
}
