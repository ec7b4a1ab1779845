/*
 * Home screen built from a tag strip and a pager. Primary tags come from
 * AppSettings.visibleTagItems, each with its sub tag names. Selecting a primary tag hands that
 * TagItem to HomePagerAdapter, which has one page per sub tag. Selecting a sub tag moves the
 * pager, and HomePageChangeListener moves the sub tag selection back when the user swipes. An OK
 * result with request code 1 reloads the tags; one with code 2 carries a MatchItem that updates
 * the current ArticlePage.
 */
package com.renrobex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.article.AppSettings;
import com.app.article.R;

import java.util.ArrayList;

import kf156.taglayout.OnTagSelectedListener;
import kf156.taglayout.TagLayoutView;

import unnamed.AppLog;
import unnamed.ArticlePage;
import unnamed.MatchItem;
import unnamed.SubTagItem;
import unnamed.TagItem;

public class HomeFragment extends BaseFragment implements OnTagSelectedListener {

	TagLayoutView tagLayout;
	ViewPager viewPager;

	private HomePagerAdapter pagerAdapter;

	public HomeFragment() {
		super(R.layout.fragment_home);
	}

	/**
	 * Adds primary tags in list order, so a tag's index in the strip equals its index in
	 * AppSettings.visibleTagItems, which onPrimaryTagSelected and the id getters rely on.
	 */
	private void loadTagItems() {
		for (TagItem item : AppSettings.visibleTagItems) {
			ArrayList<String> subTags = new ArrayList<String>();
			for (SubTagItem subItem : item.subTags) {
				subTags.add(subItem.name);
			}
			tagLayout.addPrimaryTag(item.name, subTags);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.warn("resultCode=" + resultCode + " requestCode=" + requestCode);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				refreshTags();
				break;
			case 2:
				MatchItem item = (MatchItem) data.getSerializableExtra("item");
				if (item != null) {
					AppLog.warn("goodNum=" + item.goodNum);
					// Only pages for sub tags of type 0 are ArticlePage, and a page not yet built
					// comes back null.
					ArticlePage article = (ArticlePage) pagerAdapter
							.getPageView(viewPager.getCurrentItem());
					AppLog.warn("viewPager.getCurrentItem()="
							+ viewPager.getCurrentItem());
					if (article != null) {
						article.updateItem(item);
					} else {
						AppLog.warn("acticle==null");
					}
				} else {
					AppLog.warn("item==null");
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public final void onContentViewCreated(View view) {
		tagLayout = (TagLayoutView) view.findViewById(R.id.taglayout);
		tagLayout.setTagSelectionListener(this);
		tagLayout.setMoreClickListener(new HomeTagSetListener(this));
		loadTagItems();
		viewPager = (ViewPager) view.findViewById(R.id.viewpager_main);
		pagerAdapter = new HomePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		// With no visible tags the adapter never gets a tag and shows no pages.
		if (AppSettings.visibleTagItems.size() > 0) {
			pagerAdapter.setTag(AppSettings.visibleTagItems.get(0));
		}
	}

	@Override
	public final void onPrimaryTagSelected(int tagIdx) {
		// Does nothing until onContentViewCreated has created the adapter.
		if (pagerAdapter != null) {
			pagerAdapter.setTag(AppSettings.visibleTagItems.get(tagIdx));
		}
	}

	@Override
	public final void onSecondaryTagSelected(int subTagIdx) {
		// Sub tag index equals pager position because the adapter builds one page per sub tag in
		// order.
		viewPager.setCurrentItem(subTagIdx);
	}

	/**
	 * Uses index 0 before the tag layout exists, and returns 0 when the index is past the visible
	 * tags, for example when there are none.
	 */
	public final int getCurrentTagId() {
		int index = tagLayout == null ? 0 : tagLayout.getSelectedPrimary();
		return index < AppSettings.visibleTagItems.size() ? AppSettings.visibleTagItems
				.get(index).id : 0;
	}

	/**
	 * Same lookup one level down: primary index 1 and secondary index 2 give the id of the third
	 * sub tag of the second visible tag, and any index out of range gives 0.
	 */
	public final int getCurrentSubTagId() {
		int subTagId = 0;
		int index = tagLayout == null ? 0 : tagLayout.getSelectedPrimary();
		if (index < AppSettings.visibleTagItems.size()) {
			TagItem tag = AppSettings.visibleTagItems.get(index);
			int subIdx = tagLayout == null ? 0 : tagLayout.getSelectedSecondary();
			if (subIdx < tag.subTags.size()) {
				subTagId = tag.subTags.get(subIdx).id;
			}
		}
		return subTagId;
	}

	/**
	 * Only the tag strip is rebuilt here; the pager keeps its current TagItem.
	 */
	public final void refreshTags() {
		tagLayout.clearTags();
		loadTagItems();
	}
}
