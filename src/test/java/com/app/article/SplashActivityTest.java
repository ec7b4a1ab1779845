/*
 * Covers the splash screen from launch to leaving. It checks the no-network dialog and the config
 * load that supplies ad pages, stored tags, the splash image and update info. It also checks
 * swiping through the ads to the main screen, the timed hand-off when there is nothing to show,
 * the failure paths, and the update download with cancel and restart. Most tests use the shared
 * test server, and withEmpty empties some of its seed lists for one test and restores them. Two
 * tests point the api.base system property at another port and restore it in finally.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.widget.MessageDialog;
import stub.server.StubServer;
import unnamed.DownloadTask;
import unnamed.SubTagItem;
import unnamed.TagItem;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private Application app;

	@Before
	public void setUp() {
		AppTestSupport.server();
		app = RuntimeEnvironment.getApplication();
	}

	private SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Runs the test with these seed lists emptied, then puts them back. */
	private static void withEmpty(Runnable test, String... keys) {
		// seed keeps each key's original value so the finally block can restore it even when the
		// test fails.
		JsonObject seed = new JsonObject();
		AppTestSupport.server().edit(d -> {
			for (String key : keys) {
				seed.add(key, d.get(key));
				// Each key gets an empty array instead of being removed, so the lists exist but
				// hold nothing.
				d.add(key, new JsonArray());
			}
		});
		try {
			test.run();
		} finally {
			AppTestSupport.server().edit(d -> seed.entrySet().forEach(e -> d.add(e.getKey(), e.getValue())));
		}
	}

	@Test
	public void noNetworkAsksForWifiSettingsAndAnyDismissalCloses() {
		// With no active network only the dialog shows and no request goes out.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		SplashActivity splash = launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(1, ShadowDialog.getShownDialogs().size()); // no progress: no request went out
		// app_button_0 must open the Wi-Fi settings and finish the splash.
		dialog.findViewById(R.id.app_button_0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.WIFI_SETTINGS", nextStarted().getAction());
		assertTrue(splash.isFinishing());

		SplashActivity again = launch();
		// cancel() stands for the back key or an outside tap, and it must finish the splash too.
		ShadowDialog.getLatestDialog().cancel(); // back key / outside tap
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.isFinishing());
	}

	@Test
	public void configBuildsAdPagesStoresTagsAndCachesTheSplash() {
		// Clears the cached splash, so page 0 falls back to the default image, 90 pixels wide.
		AppSettings.setSplash(null); // first launch
		SplashActivity splash = launch();
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		ImageView page0 = (ImageView) splash.viewPager.getChildAt(0);
		assertEquals(90, ((BitmapDrawable) page0.getDrawable()).getBitmap().getWidth()); // img_default

		// The ads and the cached splash are set asynchronously, so the wait needs both.
		AppTestSupport.idleUntil(() -> splash.ads.size() == 2 && AppSettings.getSplash() != null);
		assertFalse(progress.isShowing());
		assertEquals(View.VISIBLE, splash.bottomBar.getVisibility()); // page 0 shown, page 1 built
		// 3 pages: the splash page and one for each of the two ads.
		assertEquals(3, splash.pagerAdapter.getCount());

		// Passing null makes AppSettings reload the stored tags, so the checks cover what was
		// saved.
		AppSettings.setTagItems(null); // reload what was stored
		assertEquals(5, AppSettings.tagItems.size());
		for (TagItem tag : AppSettings.tagItems) {
			String subs = "";
			for (SubTagItem sub : tag.subTags) subs += sub.name + sub.type;
			// Tags with ids below 2000000 must carry the fixed sub-tag list; the others must keep
			// the server's names and types, which are told apart from the fixed list by having no
			// dash.
			if (tag.id < 2000000) assertEquals("推荐-1新品-2排行-3分类-4", subs);
			else assertFalse(subs, subs.isEmpty() || subs.contains("-")); // article tags keep the server's
		}

		splash.viewPager.setCurrentItem(1, false);
		// Jumping to the page without smooth scrolling makes it current at once, so adPage can
		// find it.
		adPage(splash).performClick();
		Intent web = nextStarted();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("乐玩平台", web.getStringExtra("title"));
		assertEquals(splash.ads.get(0).link, web.getStringExtra("url"));
		splash.viewPager.setCurrentItem(2, false);
		adPage(splash).performClick();
		Intent info = nextStarted();
		assertEquals(AppInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(splash.ads.get(1).link, info.getStringExtra("url"));

		// next launch shows the cached splash (360 px wide) on page 0
		SplashActivity next = launch();
		// cachePath is the file saved by the previous launch; the new splash must show it, 360
		// pixels wide.
		assertTrue(new File(next.cachePath).isFile());
		ImageView cached = (ImageView) next.viewPager.getChildAt(0);
		assertEquals(360, ((BitmapDrawable) cached.getDrawable()).getBitmap().getWidth());
	}

	private static View adPage(SplashActivity splash) {
		// Returns the first pager child with a click listener, which is taken to be the ad page
		// just made current.
		for (int i = 0; i < splash.viewPager.getChildCount(); i++) {
			if (splash.viewPager.getChildAt(i).hasOnClickListeners()) return splash.viewPager.getChildAt(i);
		}
		throw new AssertionError("no ad page");
	}

	/** Swipes up and lets the pager settle (Robolectric draws no frames by itself, so draw one). */
	private static void swipeUp(SplashActivity splash, int pixels) {
		// All three events share the down time t; the move at half the distance and the up 20 ms
		// after the down make a fling of the given length.
		long t = SystemClock.uptimeMillis();
		splash.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		splash.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400 - pixels / 2, 0));
		splash.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 400 - pixels, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View decor = splash.getWindow().getDecorView();
		// Drawing one frame runs the pager's scroll step, which would otherwise never run because
		// no frames are drawn.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void swipesPageThroughTheAdsAndAFlingOnTheLastOpensMainOnce() {
		SplashActivity splash = launch();
		// Waits for both ads and for splashDone, so all three pages exist before the first swipe.
		AppTestSupport.idleUntil(() -> splash.ads.size() == 2 && splash.splashDone);
		swipeUp(splash, 200);
		assertEquals(1, splash.viewPager.getCurrentItem());
		swipeUp(splash, 200);
		assertEquals(2, splash.viewPager.getCurrentItem());
		// On the last page the bottom bar is hidden.
		assertEquals(View.INVISIBLE, splash.bottomBar.getVisibility());
		assertNull(nextStarted()); // flings before the last page
		// 100 pixels is too short to count, so the splash must not leave.
		swipeUp(splash, 100); // too short
		assertNull(nextStarted());
		swipeUp(splash, 200);
		// A 200-pixel fling on the last page must open MainActivity with the fade and hold
		// transitions and finish the splash.
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(R.anim.fade, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.hold, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.isFinishing());
		// Another fling after finishing must not start MainActivity again.
		swipeUp(splash, 200);
		assertNull(nextStarted());
	}

	@Test
	public void noAdsAndNoUpdateGoToMainAfterTwoSeconds() {
		withEmpty(() -> {
			SplashActivity splash = launch();
			// Message 0 is the delayed hand-off; once it is queued, 1900 ms must start nothing and
			// 100 ms more, reaching 2 s, must start MainActivity.
			AppTestSupport.idleUntil(() -> splash.handler.hasMessages(0));
			assertEquals(1, splash.pagerAdapter.getCount());
			assertEquals(View.VISIBLE, splash.bottomBar.getVisibility());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
			assertNull(nextStarted());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
			assertTrue(splash.isFinishing());
		}, "ads", "versions");
	}

	@Test
	public void failedConfigClosesTheSplash() throws Exception {
		String base = System.getProperty("api.base");
		// Binds a free port and closes it at once, so api.base points at a port nothing listens on
		// and the config request fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("api.base", "http://127.0.0.1:" + socket.getLocalPort() + "/");
		}
		try {
			SplashActivity splash = launch();
			// A failed config must finish the splash without starting any screen.
			AppTestSupport.idleUntil(splash::isFinishing);
			assertNull(nextStarted());
		} finally {
			System.setProperty("api.base", base);
		}
	}

	@Test
	public void configWithoutDataKeepsTheStoredTags() throws Exception {
		AppTestSupport.loadTags();
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", ex -> {
			// The response has code 0 and no data, so there is nothing to store and the five tags
			// loaded before must remain.
			byte[] body = "{\"code\":0,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		empty.start();
		String base = System.getProperty("api.base");
		System.setProperty("api.base", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
		try {
			SplashActivity splash = launch();
			// Waits until the request is done so the assertions see its outcome.
			AppTestSupport.finishRequests();
			assertFalse(splash.isFinishing());
			assertEquals(5, AppSettings.tagItems.size());
		} finally {
			// Restores api.base and stops the server even when an assertion fails.
			System.setProperty("api.base", base);
			empty.stop(0);
		}
	}

	/** Waits for the "发现新版本" dialog of the seed's version 1.1 and presses 确定升级. */
	private MessageDialog confirmUpdate() {
		// Returns the progress dialog shown after confirming, which cancelStopsTheUpdateDownload
		// then closes.
		AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		MessageDialog prompt = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("发现新版本1.1", text(prompt, R.id.message_dialog_title));
		assertEquals("1. 新增表情下载\n2. 修复已知问题", text(prompt, R.id.message_dialog_message));
		assertEquals("取消", text(prompt, R.id.neutral_dialog_btn));
		Button ok = prompt.findViewById(R.id.positive_dialog_btn);
		assertEquals("确定升级", ok.getText().toString());
		ok.performClick();
		assertFalse(prompt.isShowing());
		MessageDialog progress = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("乐玩_1.1", text(progress, R.id.message_dialog_title));
		assertTrue(progress.isShowing());
		return progress;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void updateCancelsTheAutoAdvanceThenDownloadsAndInstalls() {
		withEmpty(() -> {
			launch();
			Dialog loading = ShadowDialog.getShownDialogs().get(0);
			AppTestSupport.idleUntil(() -> !loading.isShowing() && ShadowDialog.getLatestDialog() instanceof MessageDialog);
			// Three seconds passes the two-second hand-off, yet nothing may start while the update
			// prompt is pending.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertNull(nextStarted());

			// Deletes any earlier APK so a full download runs and its length can be checked.
			File apk = new File(DownloadTask.downloadDir + "乐玩_1.1.apk");
			apk.delete();
			confirmUpdate();
			// peekNextStartedActivity leaves the intent in place for nextStarted to take.
			AppTestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
			Intent install = nextStarted();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("file://" + apk.getPath(), install.getDataString());
			// 200,000 bytes is the whole file the server sends.
			assertEquals(200_000, apk.length());
		}, "ads");
	}

	@Test
	public void cancelStopsTheUpdateDownload() throws Exception {
		new File(DownloadTask.downloadDir + "乐玩_1.1.apk").delete();
		launch();
		StubServer server = AppTestSupport.server();
		// holdFiles keeps the APK response from completing until releaseFiles is called.
		server.holdFiles(); // the APK stays in flight until 取消
		MessageDialog progress = confirmUpdate();
		progress.findViewById(R.id.neutral_dialog_btn).performClick();
		assertFalse(progress.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		server.releaseFiles();
		// Sleeps in real time so the download thread can react to the release; idling afterwards
		// runs anything it posted to the main looper.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextStarted());
		assertFalse(new File(DownloadTask.downloadDir + "乐玩_1.1.apk").exists());
	}

	@Test
	public void updateStartsOverWhenTheServerIgnoresTheRange() throws Exception {
		File apk = new File(DownloadTask.downloadDir + "乐玩_1.1.apk");
		apk.delete();
		// A 1000-byte part file is present, so the download tries to resume from it with a range
		// request.
		try (FileOutputStream part = new FileOutputStream(DownloadTask.downloadDir + "乐玩_1.1.tmp")) {
			part.write(new byte[1000]); // left by a broken-off download
		}
		StubServer server = AppTestSupport.server();
		// With the range ignored, the server answers 200 with the whole file, and the client must
		// start over instead of appending.
		server.ignoreRange = true; // 200 with the whole file
		try {
			launch();
			confirmUpdate();
			AppTestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
			byte[] bytes = Files.readAllBytes(apk.toPath());
			assertEquals(200_000, bytes.length);
			// 200,000 bytes starting with 'P' shows that the part's zero bytes were dropped, not
			// kept in front of the file.
			assertEquals('P', bytes[0]);
		} finally {
			server.ignoreRange = false;
		}
	}
}
