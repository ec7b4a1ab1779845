/*
 * Walks the app through its screens in order: splash, an optional update dialog, each home
 * section, a grid download, an app detail, an article, search and help. Each screen's visible
 * texts are printed and a PNG of it is saved under target/start. Each step taps a view, then
 * settle lets requests answer and scrolls finish before show draws the screen. Robolectric only
 * records started activities, so each next screen is built by hand from the intent its predecessor
 * started.
 */
package com.app.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): boots the app in Robolectric as a phone would, against the stand-in server,
 * prints what each screen shows and saves screenshots under target/start/. Not a test: surefire
 * runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/**
	 * A relative path, resolved against the directory the run starts in.
	 */
	private final File out = new File("target/start");

	@Test
	public void start() throws Exception {
		out.mkdirs();
		System.out.println("stand-in server: " + AppTestSupport.server().baseUrl());
		// The download service is bound before launch, so the grid's download later reaches a
		// service.
		AppTestSupport.bindDownloadService();
		Application app = RuntimeEnvironment.getApplication();
		// The same launch intent a home-screen launcher would send.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// Stops waiting at whichever comes first: the pager has more than one page, or a
		// MessageDialog (the update prompt) is up.
		AppTestSupport.idleUntil(() -> splash.viewPager.getChildCount() > 1
				|| ShadowDialog.getLatestDialog() instanceof app.widget.MessageDialog);
		show(splash, "1-splash");
		Dialog update = ShadowDialog.getLatestDialog();
		if (update != null && update.isShowing()) {
			show(update, "2-update-dialog");
			// The neutral button is clicked, and dismiss then closes the dialog even if the click
			// left it open.
			update.findViewById(R.id.neutral_dialog_btn).performClick();
			update.dismiss();
		}
		// The <= gives one fling more than there are ads, so 3 ads give 4 flings and the pager is
		// swiped past its last page.
		for (int i = 0; i <= splash.ads.size(); i++) {
			flingUp(splash);
		}
		Intent next = shadowOf(app).getNextStartedActivity();
		System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		ViewGroup secondary = main.findViewById(R.id.layout_secondary);
		// One click, settle and screenshot per secondary tab, saved as 3-home-0, 3-home-1 and so
		// on.
		for (int i = 0; i < secondary.getChildCount(); i++) {
			secondary.getChildAt(i).performClick();
			settle(main);
			show(main, "3-home-" + i);
		}

		// an app download from the first page's grid, then its detail screen
		secondary.getChildAt(0).performClick();
		settle(main);
		// find skips grids that are not shown, so the grid of the current page is the one tapped.
		AbsListView grid = find(main.getWindow().getDecorView(), AbsListView.class);
		grid.getChildAt(0).findViewById(R.id.actionBtn).performClick();
		// 300 ms of looper time lets the download start showing progress before the screenshot.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
		show(main, "4-home-downloading");
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		// The detail screen is built from the intent recorded on the application.
		AppInfoActivity info = Robolectric.buildActivity(AppInfoActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		settle(info);
		show(info, "5-app-info");

		// an article from the first article tag
		ViewGroup primary = main.findViewById(R.id.layout_primary);
		primary.getChildAt(3).performClick();
		settle(main);
		show(main, "6-home-articles");
		AbsListView list = find(main.getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The article list starts the article for a result, so its intent is read with
		// getNextStartedActivityForResult.
		ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		settle(article);
		show(article, "7-article");

		ViewGroup tabs = main.findViewById(R.id.tab_container);
		// Tab 1 is saved as the search screen and tab 2 as help.
		tabs.getChildAt(1).performClick();
		settle(main);
		show(main, "8-search");
		tabs.getChildAt(2).performClick();
		settle(main);
		show(main, "9-help");
	}

	/** Lets the requests of a screen answer, its progress dialog close and its scrolls settle. */
	private static void settle(Activity activity) throws InterruptedException {
		// The sleeps give worker threads time to answer before and after finishRequests. The
		// looper then advances one second for delayed posts, and a drawn frame lets scrolls
		// finish.
		Thread.sleep(300);
		AppTestSupport.finishRequests();
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		frame(activity.getWindow().getDecorView());
	}

	/** The first shown view of that class, depth first. */
	private static <V extends View> V find(View view, Class<V> type) {
		// Both isShown and getGlobalVisibleRect must hold, so hidden or off-screen matches are
		// passed over.
		if (type.isInstance(view) && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				V found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		// null when no shown view of that class exists below this root.
		return null;
	}

	/**
	 * A quick upward swipe: down at y 400, moves to 300 and 150, and up at 100, all within 30 ms.
	 */
	private void flingUp(Activity activity) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 160, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 160, 150, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 160, 100, 0));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		frame(activity.getWindow().getDecorView()); // no frames are drawn here: settle the scroll
	}

	/** Draws the view once, as a frame would (scrolls settle in computeScroll). */
	private static Bitmap frame(View root) {
		// Width and height are held at least 1, because Bitmap.createBitmap rejects a zero size,
		// as with a view not yet laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private void show(Activity activity, String name) throws Exception {
		show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), name);
	}

	private void show(Dialog dialog, String name) throws Exception {
		show(dialog.getWindow().getDecorView(), "dialog", name);
	}

	/**
	 * Prints the screen's texts, then saves its drawing as a PNG named after the step.
	 */
	private void show(View root, String title, String name) throws Exception {
		System.out.println("== " + title + ": " + texts(root));
		Bitmap bitmap = frame(root);
		File file = new File(out, name + ".png");
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("   screenshot: " + file);
	}

	private static String texts(View view) {
		StringBuilder b = new StringBuilder();
		// A hidden or off-screen view adds nothing, and its children are not visited.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return "";
		}
		// Each non-empty TextView adds "[text] ", the parent before its children, in depth-first
		// order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			b.append('[').append(((TextView) view).getText()).append("] ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				b.append(texts(group.getChildAt(i)));
			}
		}
		return b.toString();
	}
}
