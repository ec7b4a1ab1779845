/*
 * Pager adapter with one page per sub tag of the current TagItem. setTag jumps to the first page,
 * swaps in the tag's sub tags and allocates a fresh, empty page cache of that size.
 * instantiateItem builds each page lazily from the sub tag's type and the tag's id and caches it,
 * so later visits reuse it. getItemPosition always returns POSITION_NONE, making every
 * notifyDataSetChanged drop all pages and rebuild them from the new cache; HomeFragment reads
 * built pages through getPageView.
 */
package com.renrobex.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.app.article.CategoryView;
import com.app.article.HomeSectionView;
import com.app.article.HomeView;
import com.app.article.PagedGridView;

import java.util.ArrayList;

import unnamed.AppLog;
import unnamed.ArticlePage;
import unnamed.StatsTracker;
import unnamed.SubTagItem;
import unnamed.TagItem;

final class HomePagerAdapter extends PagerAdapter {
	private TagItem tag;
	/**
	 * Built pages by position; slots stay null until instantiated, and empty placeholder pages are
	 * never stored.
	 */
	private View[] pageViews;
	private ArrayList<SubTagItem> subTags;

	final HomeFragment fragment;

	HomePagerAdapter(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public final void setTag(TagItem tag) {
		// Each new tag starts on its first sub tag.
		fragment.viewPager.setCurrentItem(0);
		AppLog.warn("tag=" + tag);
		this.tag = tag;
		subTags = tag.subTags;
		// A tag with null sub tags gives zero pages; a tag with 4 sub tags gives 4 slots, all
		// null.
		pageViews = new View[subTags != null ? subTags.size() : 0];
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// pageViews is null until the first setTag.
		if (pageViews == null) {
			AppLog.warn("size=0");
			return 0;
		}
		return pageViews.length;
	}

	@Override
	public final int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		// Views stay in pageViews after removal, so a later instantiateItem reuses them without
		// rebuilding; the view given is removed, as after setTag pageViews holds the new tag's pages.
		container.removeView((View) object);
	}

	/**
	 * Null before setTag or for a page not yet built; index must be below getCount.
	 */
	public final View getPageView(int index) {
		return pageViews == null ? null : pageViews[index];
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// Positions past the cache fall back to the base PagerAdapter; sub tag types with no
		// matching view get an empty page.
		if (position >= pageViews.length) {
			return super.instantiateItem(container, position);
		}
		View view = pageViews[position];
		AppLog.warn("position=" + position);
		if (view == null) {
			SubTagItem subTagItem = subTags.get(position);
			AppLog.warn("subTagItem=" + subTagItem);
			// the page view depends on the sub tag's type and the tag's id
			switch (subTagItem.type) {
			// Types -1 to -4 each map to one view class with fixed ids for each of the three tag
			// ids 1001000, 1002000 and 1003000, and record a tracking event when built. Because
			// built pages are cached, that event fires once per position per setTag. Any other tag
			// id leaves view null and gets the empty page.
			case -1:
				if (tag.id == 1001000) {
					StatsTracker.track(fragment.getBaseActivity(), "1001001");
					view = new HomeSectionView(fragment.getBaseActivity(),
							201, 202);
				} else if (tag.id == 1002000) {
					StatsTracker.track(fragment.getBaseActivity(), "1002001");
					view = new HomeSectionView(fragment.getBaseActivity(),
							301, 302);
				} else if (tag.id == 1003000) {
					StatsTracker.track(fragment.getBaseActivity(), "1003001");
					view = new HomeSectionView(fragment.getBaseActivity(),
							401, 402);
				}
				break;
			case -2:
				if (tag.id == 1001000) {
					StatsTracker.track(fragment.getBaseActivity(), "1001002");
					view = new HomeView(fragment.getBaseActivity(), 211, 213,
							212);
				} else if (tag.id == 1002000) {
					StatsTracker.track(fragment.getBaseActivity(), "1002002");
					view = new HomeView(fragment.getBaseActivity(), 311, 313,
							312);
				} else if (tag.id == 1003000) {
					StatsTracker.track(fragment.getBaseActivity(), "1003002");
					view = new HomeView(fragment.getBaseActivity(), 411, 413,
							412);
				}
				break;
			case -3:
				if (tag.id == 1001000) {
					StatsTracker.track(fragment.getBaseActivity(), "1001003");
					view = new PagedGridView(fragment.getBaseActivity(), 239);
				} else if (tag.id == 1002000) {
					StatsTracker.track(fragment.getBaseActivity(), "1002003");
					view = new PagedGridView(fragment.getBaseActivity(), 339);
				} else if (tag.id == 1003000) {
					StatsTracker.track(fragment.getBaseActivity(), "1003003");
					view = new PagedGridView(fragment.getBaseActivity(), 439);
				}
				break;
			case -4:
				if (tag.id == 1001000) {
					StatsTracker.track(fragment.getBaseActivity(), "1001004");
					view = new CategoryView(fragment.getBaseActivity(), 220,
							221);
				} else if (tag.id == 1002000) {
					StatsTracker.track(fragment.getBaseActivity(), "1002004");
					view = new CategoryView(fragment.getBaseActivity(), 320,
							321);
				} else if (tag.id == 1003000) {
					StatsTracker.track(fragment.getBaseActivity(), "1003004");
					view = new CategoryView(fragment.getBaseActivity(), 420,
							421);
				}
				break;
			// Type 0 works for any tag, keyed by tag id and sub tag id; HomeFragment updates only
			// these pages from activity results.
			case 0:
				view = new ArticlePage(fragment, tag.id, subTagItem.id);
				break;
			default:
				break;
			}
		}
		// Example: tag 1001000 with a type -3 sub tag caches a PagedGridView at that position,
		// while type -3 under any other tag id gets a new empty View on every visit.
		if (view != null) {
			container.addView(view);
			pageViews[position] = view;
			return view;
		} else {
			View empty = new View(fragment.getBaseActivity());
			container.addView(empty);
			return empty;
		}
	}
}
