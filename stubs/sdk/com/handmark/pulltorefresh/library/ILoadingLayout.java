/*
 * Stand-in for ILoadingLayout of the Android-PullToRefresh library (com.handmark.pulltorefresh),
 * which no package registry serves. Holds only the label setters the app calls.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	/** Text shown while the view is pulled, before the release point. */
	void setPullLabel(CharSequence pullLabel);

	/** Text shown while refreshing. */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/** Text shown once pulled past the release point. */
	void setReleaseLabel(CharSequence releaseLabel);
}
