/*
 * Builds each home page view directly inside a plain host activity and checks it against the test
 * server. The banners must auto-advance and open app or web screens, the grids must open app info,
 * follow download progress and load more apps on pull-up, and the category list must show its
 * rows. Each test creates a view and waits until its asynchronous loads fill it. It then runs the
 * shared helper checks in order. finishRequests runs after every test so no request answers into a
 * later test's views.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.widget.autoslide.AutoSlideView;
import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;
import unnamed.AppItem;
import unnamed.BannerItem;
import unnamed.BannerResponse;

/** The home tab's page types (HomePagerAdapter builds them with these acts for tag 1001000). */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

	private Activity host;
	private String base;

	@Before
	public void setUp() {
		// base is the server's root URL, used to build the exact URLs the pages must open.
		base = AppTestSupport.server().baseUrl();
		// A bare Activity serves as host, so each page is tested on its own; the intents it starts
		// are read from the host's shadow.
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Lets the page's requests finish, so none answers into a later test. */
	@After
	public void finishRequests() {
		AppTestSupport.finishRequests();
	}

	private <V extends View> V show(V page) {
		// Attaching the page to a window lets it lay out its children; assertRowFollows reads
		// grid.getChildAt(0), which exists only after layout.
		host.setContentView(page);
		return page;
	}

	private void assertOpens(Class<?> screen, String url) {
		// getNextStartedActivity removes the intent it returns, so each call consumes the intent
		// of one click.
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("url"));
	}

	/** Family 2 has 24 apps: page 1 of 2 turns pull-up on, the pull appends page 2 and turns it off. */
	private static void assertPagesOnPull(PullToRefreshBase<?> pull, ListAdapter grid) {
		// 20 apps is one page, and with 24 in the family a second page remains, so pull from end
		// is on; after the pull 20 + 4 = 24, nothing is left, and pulling is disabled.
		assertEquals(20, grid.getCount());
		assertEquals(Mode.PULL_FROM_END, pull.getMode());
		pull.setRefreshing();
		AppTestSupport.idleUntil(() -> !pull.isRefreshing());
		assertEquals(24, grid.getCount());
		assertEquals(Mode.DISABLED, pull.getMode());
	}

	/** The first row of the grid follows a progress message of its app's task. */
	private void assertRowFollows(TaskHandler listener, GridView grid) {
		// Idles first so the grid has laid out its first child before the message arrives.
		shadowOf(Looper.getMainLooper()).idle();
		TaskInfo task = new TaskInfo();
		// The task carries the first item's id, which matches it to that row; 40 of a total of 100
		// must show as progress 40.
		task.id = grid.getItemIdAtPosition(0);
		task.totalSize = 100;
		task.currentSize = 40;
		// Calls the listener directly instead of running a download, and the asserts follow with
		// no idling, so the row must update within the call.
		listener.onTaskMessage(1, task);
		assertEquals(40, ((ProgressBar) grid.getChildAt(0).findViewById(R.id.progress)).getProgress());
		assertEquals("下载中", ((Button) grid.getChildAt(0).findViewById(R.id.actionBtn)).getText().toString());
	}

	private void assertBanner(AutoSlideView banner, int dots) {
		assertEquals(dots, ((ViewGroup) banner.findViewById(R.id.slidegallery_container)).getChildCount());
		Gallery gallery = banner.findViewById(R.id.slidegallery_gallery);
		// After four seconds of looper time the gallery must have moved on by exactly one slide by
		// itself.
		int at = gallery.getSelectedItemPosition();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(at + 1, gallery.getSelectedItemPosition());
		// Positions are gallery adapter positions: with 4 dots, position 0 must open app 24 and
		// position 3 + 4 = 7 must open the web banner.
		gallery.performItemClick(null, 0, 0);
		assertOpens(AppInfoActivity.class, base + "app/24");
		gallery.performItemClick(null, 3 + dots, 3 + dots);
		assertOpens(WebActivity.class, base + "web/summer.html");
	}

	@Test
	public void sectionShowsBannerAndPagedGrid() {
		HomeSectionView view = show(new HomeSectionView(host, 201, 202));
		// bannerView is null until the banner has loaded, hence the null check inside the wait.
		AppTestSupport.idleUntil(() -> view.bannerView != null && view.adapter.getCount() > 0);
		assertBanner(view.bannerView, 4);

		// a second set of images replaces the first: two images, two dots
		BannerResponse two = new BannerResponse();
		two.items = new BannerItem[] {new BannerItem(), new BannerItem()};
		two.items[0].imageUrl = base + "img/a.png";
		two.items[1].imageUrl = base + "img/b.png";
		// Feeds a second response straight into the callback, built with the same type token, to
		// check that new images replace the slides instead of being added to them.
		new BannerCallback(view, new BannerTypeToken(view).getType()).onSuccess(two);
		assertEquals(2, ((ViewGroup) view.bannerView.findViewById(R.id.slidegallery_container)).getChildCount());
		android.widget.Adapter slides = ((Gallery) view.bannerView.findViewById(R.id.slidegallery_gallery)).getAdapter();
		// Pins which image adapter position 2 yields once the set of two images has replaced the
		// first.
		assertEquals(base + "img/a.png", slides.getItem(2));

		view.gridView.performItemClick(null, 0, 0);
		assertOpens(AppInfoActivity.class, ((AppItem) view.adapter.getItem(0)).infoUrl);
		// Each page type has its own listener class, but assertRowFollows drives them all in the
		// same way.
		assertRowFollows(new SectionDownloadListener(view), view.gridView);
		assertPagesOnPull(view.refreshView, view.adapter);
	}

	@Test
	public void homeViewShowsBannerIconsAndPagedGrid() {
		HomeView view = show(new HomeView(host, 211, 213, 212));
		// The icon row loads separately, and a tag on its fourth icon marks it as filled.
		AppTestSupport.idleUntil(() -> view.bannerSlider != null && view.gridAdapter.getCount() > 0
				&& view.findViewById(R.id.app_icon4).getTag() != null);
		assertBanner(view.bannerSlider, 4);

		view.findViewById(R.id.app_icon1).performClick();
		assertOpens(AppInfoActivity.class, base + "app/24");
		view.findViewById(R.id.app_icon4).performClick();
		// The fourth icon opens a web page with a title extra, so its intent is checked here
		// rather than through assertOpens.
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals(base + "web/gift.html", web.getStringExtra("url"));
		assertEquals("礼包中心", web.getStringExtra("title"));

		view.gridView.performItemClick(null, 0, 0);
		assertOpens(AppInfoActivity.class, ((AppItem) view.gridAdapter.getItem(0)).infoUrl);
		assertRowFollows(new DownloadProgressListener(view), view.gridView);
		assertPagesOnPull(view.pullRefreshView, view.gridAdapter);
	}

	@Test
	public void pagedGridPagesOnPull() {
		PagedGridView view = show(new PagedGridView(host, 239));
		AppTestSupport.idleUntil(() -> view.adapter.getCount() > 0);
		// Item ids are app ids: the first app is 24, which matches the app/24 URL the tap opens.
		assertEquals("24", String.valueOf(view.adapter.getItemId(0)));
		view.gridView.performItemClick(null, 0, 0);
		assertOpens(AppInfoActivity.class, base + "app/24");
		assertRowFollows(new GridDownloadListener(view), view.gridView);
		assertPagesOnPull(view.scrollView, view.adapter);
	}

	@Test
	public void categoriesShowTitlesMoreAndApps() {
		CategoryView view = show(new CategoryView(host, 220, 221));
		// The list's adapter stays null until the categories have loaded.
		AppTestSupport.idleUntil(() -> view.listView.getRefreshableView().getAdapter() != null);
		ListAdapter categories = view.listView.getRefreshableView().getAdapter();
		assertEquals(2, categories.getCount());
		View row = categories.getView(0, null, view.listView.getRefreshableView());
		assertEquals("动作", ((TextView) row.findViewById(R.id.title)).getText().toString());

		row.findViewById(R.id.more).performClick();
		Intent sort = shadowOf(host).getNextStartedActivity();
		assertEquals(SortActivity.class.getName(), sort.getComponent().getClassName());
		// More must pass the page's action 221 and the category's sortId 21; comparing them as
		// lists reports both values in one failure.
		assertEquals(Arrays.asList(221, 21), Arrays.asList(sort.getIntExtra("action", 0), sort.getIntExtra("sortId", 0)));

		GridView apps = row.findViewById(R.id.grid);
		// Each category row holds its own grid, here of 8 apps.
		assertEquals(8, apps.getAdapter().getCount());
		apps.performItemClick(null, 0, 0);
		assertOpens(AppInfoActivity.class, base + "app/1");
	}
}
