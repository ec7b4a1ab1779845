/*
 * Tests WebActivity, which shows a URL in a WebPanel with a title bar, progress view, error view
 * and bottom bar. open builds the activity from an intent with url and title extras and drains the
 * main looper. Robolectric loads no pages, so the tests call the panel's WebViewClient callbacks
 * themselves and advance the clock to see whether the panel's timed reloads fire or stop.
 * TextToastShadow is applied only to the test that checks alert toasts.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToastPresenter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import app.widget.WebPanel;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	/** makeText as the platform runs it for target SDK 22: Robolectric's toast lacks the view. */
	@Implements(Toast.class)
	public static class TextToastShadow extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			// The toast is built by ShadowToast as usual, then given the platform's standard text
			// view for the same text.
			Toast toast = ShadowToast.makeText(context, text, duration);
			toast.setView(ToastPresenter.getTextToastView(context, text));
			return toast;
		}
	}

	/**
	 * Nothing is fetched from this address; page events come from the tests.
	 */
	static final String URL = "http://127.0.0.1:1/help.html";

	/**
	 * setup runs create through resume, and idling the main looper then runs anything the activity
	 * posted during setup.
	 */
	static WebActivity open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("url", url).putExtra("title", "帮助");
		WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String text(WebActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	@Config(shadows = TextToastShadow.class)
	public void pageLoadsWithItsTitleAndShowsAlertsAsToasts() {
		// Right after opening, the URL is handed to the WebView, the title shows the loading text,
		// progress is visible and the bottom bar is hidden.
		WebActivity activity = open(URL);
		WebView web = activity.findViewById(R.id.web_panel_content_webview);
		View progress = activity.findViewById(R.id.web_panel_content_progress);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		assertEquals("加载中...", text(activity, R.id.web_panel_titlebar_title));
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.web_panel_bottom_layout).getVisibility());

		// Robolectric fetches nothing: the page's start and finish are told to the panel's client
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, URL, null);
		client.onPageFinished(web, URL);
		// Ten simulated seconds pass after the finish callback: the given title replaces the
		// loading text, progress hides and no reload has happened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("帮助", text(activity, R.id.web_panel_titlebar_title));
		assertEquals(View.INVISIBLE, progress.getVisibility());
		assertEquals(0, shadowOf(web).getReloadInvocations());

		// The JsResult has a no-op receiver; getResult tells whether the client confirmed it.
		JsResult result = new JsResult(r -> {});
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, URL, "你好", result));
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
		// The alert toast is centred on screen.
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
		assertTrue(result.getResult());
		JsResult empty = new JsResult(r -> {}); // no toast, but the page script goes on
		assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, URL, "", empty));
		assertTrue(empty.getResult());

		// Close both finishes the activity and destroys the WebView.
		activity.findViewById(R.id.web_panel_titlebar_btn_close).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(shadowOf(web).wasDestroyCalled());
	}

	@Test
	public void failedPageShowsTheErrorAndStopsTheReloadTimer() {
		WebActivity activity = open(URL);
		WebView web = activity.findViewById(R.id.web_panel_content_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Only the start callback is given, so after ten seconds the panel has reloaded twice.
		client.onPageStarted(web, URL, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, shadowOf(web).getReloadInvocations());

		// The error stops the timer: ten more seconds add no reload, the title shows the failure
		// text and the tip shows the description passed in.
		client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "连接失败", URL);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, shadowOf(web).getReloadInvocations());
		assertEquals("加载失败", text(activity, R.id.web_panel_titlebar_title));
		assertEquals("连接失败", text(activity, R.id.web_panel_error_view_tip));

		// refresh marks the overlay for removal; a new URL before that page finishes drops it
		activity.findViewById(R.id.web_panel_bottom_btn_refresh).performClick();
		// Climbs the parents of the WebView until the enclosing WebPanel is reached.
		View panel = web;
		while (!(panel instanceof WebPanel)) {
			panel = (View) panel.getParent();
		}
		((WebPanel) panel).loadPage("帮助", URL);
		client.onPageFinished(web, URL);
		// The check is on the WebView's own children after the new page finishes.
		assertEquals(0, web.getChildCount());
	}

	@Test
	public void emptyUrlSaysSoAndCloses() {
		// An empty url extra is rejected: a toast is shown and the activity finishes.
		WebActivity activity = open("");
		assertEquals("URL为空，无法打开", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
