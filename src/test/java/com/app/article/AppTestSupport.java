package com.app.article;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kf156.appdownload.AppDownloadService;
import kf156.appdownload.DownloadManager;
import stub.server.StubServer;

/** Shared by the screen tests: the stand-in server, the main looper and the download service. */
public final class AppTestSupport {

	/**
	 * Static helpers only; never instantiated.
	 */
	private AppTestSupport() {}

	/** Starts (once per sandbox) the stand-in server and points `api.base` at it. */
	public static StubServer server() {
		return StubServer.boot();
	}

	/** Stores the server's tags (act 100), none hidden, as the splash screen does at launch. */
	public static void loadTags() {
		server();
		AppSettings.saveDismissMenu(new ArrayList<Integer>());
		// The wait compares references, so it ends once the splash screen reassigns the field,
		// even when the new tags equal the old ones.
		Object before = AppSettings.visibleTagItems;
		Robolectric.buildActivity(SplashActivity.class).setup();
		idleUntil(() -> AppSettings.visibleTagItems != before);
		finishRequests();
	}

	/** Runs the paused main looper until the condition holds; requests answer on worker threads. */
	public static void idleUntil(BooleanSupplier condition) {
		// Wall-clock budget of 30 s. Each round idles the main looper, checks the condition, then
		// sleeps 10 ms so worker threads can post their answers.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			// Idle before checking, so answers already posted to the main looper take effect
			// first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("condition not reached in 30 s");
	}

	/**
	 * Waits until no progress dialog shows, so no answer of this test lands in the next one
	 * (static state and the main looper outlive a test).
	 */
	public static void finishRequests() {
		idleUntil(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/**
	 * Registers a fresh download service's binder, so bindService connects as on a phone. Static
	 * state outlives a test, so the binder of an earlier test is dropped first.
	 */
	public static void bindDownloadService() {
		// Drops any binder left by an earlier test, so the next bind reaches the service created
		// below.
		DownloadManager.getInstance().clearService();
		Application app = RuntimeEnvironment.getApplication();
		IBinder binder = Robolectric.buildService(AppDownloadService.class).create().get()
				.onBind(new Intent());
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, AppDownloadService.class), binder);
		DownloadManager.getTask(0); // binds again, now to this service
		// Runs the posted connection callback before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
