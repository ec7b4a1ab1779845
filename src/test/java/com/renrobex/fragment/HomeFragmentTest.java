package com.renrobex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.article.AppSettings;
import com.app.article.AppTestSupport;
import com.app.article.CategoryView;
import com.app.article.HomeSectionView;
import com.app.article.HomeView;
import com.app.article.MainActivity;
import com.app.article.PagedGridView;
import com.app.article.R;
import com.app.article.TagSetActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SubTagItem;
import unnamed.TagItem;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	private HomeFragment home;
	private ViewGroup primary, secondary;

	/** The tags come from the splash config (act 100) as SplashActivity stores them. */
	@Before
	public void openHome() {
		// MainActivity builds its tag bar from the stored tags, so they must be loaded first.
		AppTestSupport.loadTags();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
		primary = (ViewGroup) main.findViewById(R.id.layout_primary);
		secondary = (ViewGroup) main.findViewById(R.id.layout_secondary);
	}

	/** Lets the pages' requests finish, so none answers into a later test. */
	@After
	public void finishRequests() {
		AppTestSupport.finishRequests();
	}

	private static List<String> texts(ViewGroup row) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < row.getChildCount(); i++) {
			list.add(((TextView) row.getChildAt(i)).getText().toString());
		}
		return list;
	}

	/** The page the pager shows at its current item, once built. */
	private View page() {
		HomePagerAdapter adapter = (HomePagerAdapter) home.viewPager.getAdapter();
		// Pages are built after the adapter asks for them, so wait until the current one exists.
		AppTestSupport.idleUntil(() -> adapter.getPageView(home.viewPager.getCurrentItem()) != null);
		return adapter.getPageView(home.viewPager.getCurrentItem());
	}

	@Test
	public void tagBarDrivesThePagerByType() {
		// The primary row follows the stored tag order, and the secondary row lists the first
		// tag's sub-tags.
		assertEquals(Arrays.asList("单机游戏", "应用中心", "网络游戏", "资讯", "攻略"), texts(primary));
		assertEquals(Arrays.asList("推荐", "新品", "排行", "分类"), texts(secondary));
		assertTrue(page() instanceof HomeSectionView);

		// a secondary tap moves the pager; each sub-tag type builds its own page
		Class<?>[] types = {HomeSectionView.class, HomeView.class, PagedGridView.class, CategoryView.class};
		// types[i] is the page class for secondary position i; position 0 is checked above.
		for (int i = 3; i >= 1; i--) {
			secondary.getChildAt(i).performClick();
			assertEquals(i, home.viewPager.getCurrentItem());
			assertTrue(types[i].isInstance(page()));
		}
		// a swipe moves the highlight
		home.viewPager.setCurrentItem(2);
		// Changing the item without a tap still moves the secondary highlight.
		assertEquals(2, home.tagLayout.getSelectedSecondary());

		// a primary pick rebuilds the pager at page 0 and removes the old pages
		List<View> old = new ArrayList<View>();
		// Keeps the old pages to prove that none survives the rebuild.
		for (int i = 0; i < home.viewPager.getChildCount(); i++) {
			old.add(home.viewPager.getChildAt(i));
		}
		primary.getChildAt(1).performClick();
		assertEquals(0, home.viewPager.getCurrentItem());
		assertEquals(0, home.tagLayout.getSelectedSecondary());
		assertTrue(page() instanceof HomeSectionView);
		for (int i = 0; i < home.viewPager.getChildCount(); i++) {
			assertFalse(old.contains(home.viewPager.getChildAt(i)));
		}

		// a sub tag type with no page of its own gets an empty page
		TagItem tag = new TagItem();
		// A single sub-tag of type -1, which has no page class, must still yield one page.
		tag.id = 2001000;
		tag.subTags = new ArrayList<SubTagItem>(Arrays.asList(new SubTagItem()));
		tag.subTags.get(0).type = -1;
		((HomePagerAdapter) home.viewPager.getAdapter()).setTag(tag);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, home.viewPager.getChildCount());
	}

	@Test
	public void moreOpensTagSettingsAndOkRebuildsTheBar() {
		Activity main = home.getActivity();
		main.findViewById(R.id.btn_more_tag).performClick();
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(TagSetActivity.class.getName(), started.getComponent().getClassName());

		// what TagSetActivity saves when 应用中心 is switched off
		AppSettings.saveDismissMenu(new ArrayList<Integer>(Arrays.asList(1002000)));
		// Passes the current list back in rather than null, which would reload what was stored.
		AppSettings.setTagItems(AppSettings.tagItems);
		shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent());
		// 应用中心 is gone from the primary row, while the secondary row still shows four sub-tags.
		assertEquals(Arrays.asList("单机游戏", "网络游戏", "资讯", "攻略"), texts(primary));
		assertEquals(4, secondary.getChildCount());
	}
}
