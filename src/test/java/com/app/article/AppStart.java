package com.app.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

	private final File out = new File("target/start");

	@Test
	public void start() throws Exception {
		out.mkdirs();
		System.out.println("stand-in server: " + AppTestSupport.server().baseUrl());
		AppTestSupport.bindDownloadService();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		AppTestSupport.idleUntil(() -> splash.viewPager.getChildCount() > 1
				|| ShadowDialog.getLatestDialog() instanceof app.widget.MessageDialog);
		show(splash, "1-splash");
		Dialog update = ShadowDialog.getLatestDialog();
		if (update != null && update.isShowing()) {
			show(update, "2-update-dialog");
			update.findViewById(R.id.neutral_dialog_btn).performClick();
			update.dismiss();
		}
		for (int i = 0; i <= splash.tabs.size(); i++) {
			flingUp(splash);
		}
		Intent next = shadowOf(app).getNextStartedActivity();
		System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		AppTestSupport.idleUntil(() -> texts(main.getWindow().getDecorView()).length() > 20);
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		show(main, "3-main-home");
	}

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
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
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
