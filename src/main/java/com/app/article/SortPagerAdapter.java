/*
 * Supplies the sort screen's pages from the activity's pages array, whose length sets the page
 * count. Each page is built once, when it is first shown, with the tab id at the same position,
 * and starts loading then. Destroying a page only detaches it, so coming back reuses the same view
 * and its data.
 */
package com.app.article;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import unnamed.SortTag;

final class SortPagerAdapter extends PagerAdapter {
	
	final SortActivity activity;
	private ArrayList<SortTag> tabs;

	SortPagerAdapter(SortActivity activity) {
		this.activity = activity;
	}

	public void setTabs(ArrayList<SortTag> tabs) {
		this.tabs = tabs;
		this.notifyDataSetChanged();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pages[position]);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return activity.pages.length;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// setTabs must run before a new page is built, because tabs is read here.
		if (activity.pages[position] == null) {
			activity.pages[position] = new ItemListView(activity,
					activity.action, activity.sortId, tabs.get(position).id);
			activity.pages[position].startRefresh();
		}
		((ViewPager) container).addView(activity.pages[position]);
		return activity.pages[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
