/*
 * Shows a category's articles split by tag: onCreate checks that the Intent carries both "action"
 * and "sortId", shows progress and requests page 1 of the category with tag -1 through HomeApi
 * into a SortCallback. onSortDataLoaded then builds a row of tab labels and a ViewPager whose
 * adapter gets the same tag list, and prefills page 0 with the loaded data. Tabs hold their index
 * as a tag for TabClickListener, and this activity, as the pager's page listener, keeps tab colors
 * in step with the current page.
 */
package com.app.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kf156.network.http.HomeApi;

import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.SortData;
import unnamed.SortTag;

public class SortActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	int action;
	int sortId;
	LinearLayout sortTabContainer;
	ViewPager viewPager;
	ItemListView[] pages;
	private int currentPage = 1;
	int tabPadding = DisplayUtils.dpToPx(10.0F);
	View.OnClickListener tabClickListener = new TabClickListener(this);
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sort_layout);
        this.action = this.getIntent().getIntExtra("action", -1);
        this.sortId = this.getIntent().getIntExtra("sortId", -1);
        // -1 is the default when an extra is absent, so a missing action or sortId ends the screen
        // with a toast.
        if (this.action == -1 || this.sortId == -1) {
        	Logger.show("请求的数据有误");
        	this.finish();
        	return;
        }
        this.findViewById(R.id.close).setOnClickListener(
        		new FinishClickListener(this));
		this.showProgress();
        SortCallback callback = new SortCallback(this,
        		new SortTypeToken(this).getType());
        // Tag -1 asks for the unfiltered list, the same id given to the "全部" tab and to page 0.
        HomeApi.requestArticleListByCategory(this.action, 1, this.sortId, -1, callback);
	}

	/**
	 * The "全部" tag with id -1 is added in front, so tab index i matches tags.get(i) and page i.
	 * For example, 3 server tags give 4 tabs.
	 */
	static void onSortDataLoaded(SortActivity activity, SortData info) {
		SortTag allTag = new SortTag();
		allTag.id = -1;
		allTag.name = "全部";
		// A category without tags still gets the "全部" tab.
		if (info.tags == null) {
			info.tags = new ArrayList<>();
		}
		info.tags.add(0, allTag);
		ArrayList<SortTag> tags = info.tags;
		activity.sortTabContainer = (LinearLayout)activity.findViewById(R.id.sort_tabs);
		if (tags != null && tags.size() > 0) {
			for (int i = 0; i < tags.size(); i++) {
				String name = tags.get(i).name;
				TextView textView = new TextView(activity);
				// The index is stored as the tag so the shared tabClickListener can tell which tab
				// was tapped.
				textView.setTag(Integer.valueOf(i));
				textView.setTextSize(18.0F);
				textView.setText(name);
				textView.setTextColor(activity.getResources().getColor(R.color.tab_text_color_normal));
				textView.setPadding(activity.tabPadding, activity.tabPadding,
						activity.tabPadding, activity.tabPadding);
				textView.setOnClickListener(activity.tabClickListener);
				activity.sortTabContainer.addView(textView);
			}
		}
		activity.sortTabContainer = (LinearLayout)activity.findViewById(R.id.sort_tabs);
		activity.viewPager = (ViewPager)activity.findViewById(R.id.view_pager);
		// Only page 0 is created here, already bound to the data fetched in onCreate, so the first
		// tab shows without a second request.
		activity.pages = new ItemListView[info.tags.size()];
		activity.pages[0] = new ItemListView(activity, activity.action, activity.sortId, -1);
		activity.pages[0].bindData(info);
		SortPagerAdapter adapter = new SortPagerAdapter(activity);
		adapter.setTabs(info.tags);
		activity.viewPager.setAdapter(adapter);
		activity.viewPager.setOnPageChangeListener(activity);
		// Called directly because setting the listener does not report the starting page, which
		// would leave the first tab in the normal color.
		activity.onPageSelected(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}
	/**
	 * Colors the tab at the selected position and resets the rest. Tab order matches page order
	 * because both come from info.tags.
	 */
	@Override
	public void onPageSelected(int position) {
		TextView textView;
		for (int i = 0; i < this.sortTabContainer.getChildCount(); i++) {
			textView = (TextView)this.sortTabContainer.getChildAt(i);
			textView.setTextColor(this.getResources().getColor(i == position ? R.color.tab_text_color_selected
					: R.color.tab_text_color_normal));
		}
	}
}
