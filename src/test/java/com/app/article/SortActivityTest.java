/*
 * Runs the sort screen against the test server with category 21, which opens with an all tab plus
 * one tab per sub-category. Each tab has a page of apps that loads on its own when first shown.
 * Pull-up adds the next page and pull-down reloads the first. open() builds the activity from an
 * intent with the action and sortId extras, and loaded() also waits until the pages array exists.
 * The last tests edit the server's seed or use ids with no data to reach the no-tags and finishing
 * paths.
 */
package com.app.article;

import static com.app.article.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppItem;

/** Issue 8: the sort screen against the stand-in server (category 21: 21 apps, sub-categories 格斗 2101, 射击 2102). */
@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

	@Before
	public void setUp() {
		AppTestSupport.server();
	}

	private static SortActivity open(int sortId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SortActivity.class)
				.putExtra("action", 221).putExtra("sortId", sortId);
		return Robolectric.buildActivity(SortActivity.class, intent).setup().get();
	}

	private static SortActivity loaded() {
		SortActivity activity = open(21);
		// pages stays null until the category data has arrived.
		idleUntil(() -> activity.pages != null);
		return activity;
	}

	private static GridView grid(ItemListView page) {
		// Each page wraps a pull-to-refresh grid; this returns the inner GridView.
		return page.listView.getRefreshableView();
	}

	private static int color(SortActivity activity, int tab) {
		return ((TextView) activity.sortTabContainer.getChildAt(tab)).getCurrentTextColor();
	}

	@Test
	public void opensWithTabsAndFirstPageThenTabsMoveThePager() {
		SortActivity activity = open(21);
		// A progress dialog shows during the first load and must be gone once the pages exist.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		idleUntil(() -> activity.pages != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, activity.sortTabContainer.getChildCount());
		String[] names = {"全部", "格斗", "射击"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) activity.sortTabContainer.getChildAt(i)).getText().toString());
		}
		// 20 of the category's 21 apps, the first page only.
		assertEquals(20, grid(activity.pages[0]).getCount());
		int selected = activity.getResources().getColor(R.color.tab_text_color_selected);
		int normal = activity.getResources().getColor(R.color.tab_text_color_normal);
		assertEquals(selected, color(activity, 0));

		// Tapping tab 2 must move the pager at once and move the selected colour from tab 0 to tab
		// 2.
		activity.sortTabContainer.getChildAt(2).performClick();
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertEquals(normal, color(activity, 0));
		assertEquals(selected, color(activity, 2));
	}

	@Test
	public void anotherTabsPageLoadsItsOwnFirstPage() {
		SortActivity activity = loaded();
		activity.sortTabContainer.getChildAt(2).performClick();
		// The third page may be null until the pager reaches it, and its grid stays empty until
		// its own request returns.
		idleUntil(() -> activity.pages[2] != null && grid(activity.pages[2]).getCount() > 0);
		GridView grid = grid(activity.pages[2]);
		// The sub-category has 11 apps, fewer than a page of 20, so it fits on one page.
		assertEquals(11, grid.getCount());
		assertEquals("狙击精英", ((AppItem) grid.getItemAtPosition(0)).name);
		// one page only: pulling up is off
		assertEquals(Mode.PULL_FROM_START, activity.pages[2].listView.getMode());
	}

	@Test
	public void pullUpAppendsPullDownReplacesAndTapOpensAppInfo() {
		SortActivity activity = loaded();
		ItemListView page = activity.pages[0];
		assertEquals(Mode.BOTH, page.listView.getMode());

		// Calls the pull listener directly instead of dragging; after it 20 + 1 = 21 apps are all
		// there, so pull-up must turn off.
		new PullRefreshListener(page).onPullUpToRefresh(page.listView);
		idleUntil(() -> grid(page).getCount() == 21);
		assertEquals(Mode.PULL_FROM_START, page.listView.getMode());

		// Pull-down reloads the first page: 21 drops back to 20, and pull-up turns on again since
		// more remain.
		page.listView.setRefreshing();
		idleUntil(() -> grid(page).getCount() == 20);
		assertFalse(page.listView.isRefreshing());
		assertEquals(Mode.BOTH, page.listView.getMode());

		AppItem item = (AppItem) grid(page).getItemAtPosition(3);
		// Passes the item's own id as the row id, as a real tap would.
		grid(page).performItemClick(null, 3, item.id);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(item.infoUrl, started.getStringExtra("url"));
	}

	@Test
	public void aCategoryWithoutTagsShowsOnlyAll() {
		JsonElement[] subs = new JsonElement[1];
		// Removes the subs array from the second entry of the seed's categories and keeps it in
		// subs[0]; the finally block puts it back so later tests see the seed unchanged.
		AppTestSupport.server().edit(d -> subs[0] = d.getAsJsonArray("categories").get(1).getAsJsonObject().remove("subs"));
		try {
			SortActivity activity = open(22);
			idleUntil(() -> activity.pages != null);
			assertEquals(1, activity.sortTabContainer.getChildCount());
			// Only the all tab remains, and its grid holds the category's 3 apps.
			assertEquals(3, grid(activity.pages[0]).getCount());
		} finally {
			AppTestSupport.server().edit(d -> d.getAsJsonArray("categories").get(1).getAsJsonObject().add("subs", subs[0]));
		}
	}

	@Test
	public void missingExtraFailedRequestAndCloseEachFinish() {
		SortActivity missing = Robolectric.buildActivity(SortActivity.class).setup().get();
		// With no extras the screen finishes during setup, and the error toast then appears
		// asynchronously.
		assertTrue(missing.isFinishing());
		idleUntil(() -> "请求的数据有误".equals(ShadowToast.getTextOfLatestToast()));

		// A category with no data makes the request fail, which must finish the screen as well.
		SortActivity failed = open(99);
		idleUntil(failed::isFinishing);

		SortActivity closed = loaded();
		closed.findViewById(R.id.close).performClick();
		assertTrue(closed.isFinishing());
	}
}
