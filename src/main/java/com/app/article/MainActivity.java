/*
 * Hosts the three bottom tabs, home, search and settings, and swaps HomeFragment, SearchFragment
 * or HelpFragment into the container. Each TabBtn is built in onCreate with its index, label and
 * normal and selected icons and shares tabClickListener; selectTab marks the chosen button,
 * creates its fragment on first use and replaces the container contents. Switching to search
 * passes the home fragment's current tag and sub-tag, or 0 and 0 if home was never created. Back
 * returns to the home tab from any other tab and, on home, needs two presses to exit.
 */
package com.app.article;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renrobex.fragment.HelpFragment;
import com.renrobex.fragment.HomeFragment;
import com.renrobex.fragment.SearchFragment;

import app.widget.TabBtn;

import unnamed.AppLog;
import unnamed.Logger;

public class MainActivity extends BaseActivity {

	private FrameLayout fragmentContainer;
	private HomeFragment homeFragment;
	private SearchFragment searchFragment;
	private HelpFragment helpFragment;
	private LinearLayout tabContainer;
	private TabBtn[] tabButtons = new TabBtn[3];
	private int currentTab;
	/**
	 * Indexed by currentTab; an entry, when set, has onBack called for back presses on that tab.
	 */
	private BaseView[] tabBackHandlers = new BaseView[4];
	boolean exitPending;
	private LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	private View.OnClickListener tabClickListener = new MainTabClickListener(this);
	private Handler exitHandler = new MainHandler(this);
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_layout);
        this.exitPending = false;
        this.fragmentContainer = (FrameLayout)this.findViewById(R.id.container);
        this.tabContainer = (LinearLayout)this.findViewById(R.id.tab_container);
        int[] tabNames = {R.string.home, R.string.search, R.string.settings};
        int[] tabIconsNormal = {R.drawable.tab_home_normal, R.drawable.tab_search_normal, R.drawable.tab_settings_normal};
        int[] tabIconsSelected = {R.drawable.tab_home_selected, R.drawable.tab_search_selected, R.drawable.tab_settings_selected};
		for (int i = 0; i < this.tabButtons.length; i++) {
			this.tabButtons[i] = new TabBtn(this);			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Weight 1 on every button splits the tab bar evenly among the three.
			params.weight = 1;
			this.tabButtons[i].setup(i, tabNames[i],
					tabIconsNormal[i],
					tabIconsSelected[i],
					this.tabClickListener);
			this.tabButtons[i].useCustomTextColors();
			this.tabContainer.addView(this.tabButtons[i], params);
		}
		// A simulated tap on the first tab runs tabClickListener just as a user tap would, so the
		// app opens on home.
		this.tabButtons[0].performClick();
    }
	final void selectTab(int index) {
		AppLog.warn("changeTab" + index);
		this.currentTab = index;
		for (int i = 0; i < this.tabButtons.length; i++) {
			this.tabButtons[i].deselect();
		}
		this.tabButtons[this.currentTab].select();
		FragmentManager fragMan = this.getSupportFragmentManager();
		FragmentTransaction fragTran = fragMan.beginTransaction();
		// Fragments are kept in fields, so returning to a tab reuses the same instance, and
		// replace removes whichever tab was showing.
		switch (this.currentTab) {
		case 0:
			if (this.homeFragment == null) {
				this.homeFragment = new HomeFragment();
			}
			fragTran.replace(R.id.container, this.homeFragment);
			break;
		case 1:
			if (this.searchFragment == null) {
				this.searchFragment = new SearchFragment();
			}
			// Search is scoped to the tag and sub-tag the home tab currently shows.
			if (this.homeFragment != null) {
				int tagId = this.homeFragment.getCurrentTagId();
				int subTagId = this.homeFragment.getCurrentSubTagId();
				this.searchFragment.search(tagId, subTagId);
			} else {
				this.searchFragment.search(0, 0);
			}
			fragTran.replace(R.id.container, this.searchFragment);
			break;
		case 2:
			if (this.helpFragment == null) {
				this.helpFragment = new HelpFragment();
			}
			fragTran.replace(R.id.container, this.helpFragment);
			break;
		default:
			break;
		}
		fragTran.commit();
	}
	public final void refreshHomeFragment() {
		if (this.homeFragment != null) {
			this.homeFragment.refreshTags();
		}
	}
	/**
	 * Clearing the flag means the next back press on home warns again instead of exiting.
	 */
	static void resetExitPending(MainActivity activity) {
		activity.exitPending = false;
	}
	@Override
	public void onBackPressed() {
		if (this.tabBackHandlers[this.currentTab] != null) {
			this.tabBackHandlers[this.currentTab].onBack();
		}
		if (this.currentTab != 0) {
			this.selectTab(0);
			return;
		}
		// The first press on home sets exitPending, shows a hint and posts message 0 to
		// exitHandler after 2000 ms; a second press while the flag is still set exits.
		if (this.exitPending) {
			super.onBackPressed();
		} else {
			this.exitPending = true;
			Logger.show("再按一次退出程序", true);
			this.exitHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}
}
