/*
 * Tests the search tab (tab 1) of MainActivity against the server set up by AppTestSupport.server
 * before each test. openSearch stores a single tag, builds the activity, switches to the search
 * tab and waits until keyword suggestions arrive. The tag id decides what follows: 2001000 gives
 * article matches in the keyword list, 1001000 gives apps in the app grid. Helpers type a query
 * and press search, or show and read the soft keyboard through Robolectric's InputMethodManager
 * shadow. tearDown finishes pending requests, removes download tasks and calls clearService on
 * DownloadManager so no download state reaches the next test.
 */
package com.renrobex.fragment;

import static com.app.article.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;

import com.app.article.AppInfoActivity;
import com.app.article.AppSettings;
import com.app.article.AppTestSupport;
import com.app.article.MainActivity;
import com.app.article.R;
import com.app.article.WebActivity;

import java.util.ArrayList;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppItem;
import unnamed.KeywordItem;
import unnamed.MatchItem;
import unnamed.TagItem;

/** Issue 10: the search tab (tab 1 of MainActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

	/**
	 * Set by openSearch and read by the keyboard helpers and tearDown; every test calls openSearch
	 * first.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		AppTestSupport.server();
	}

	/** Opens the main screen with one home tag, then the search tab with that tag. */
	private SearchFragment openSearch(int tagId) {
		// One tag without sub tags; its id is what the search tab uses to fetch suggestions, as
		// the expected counts per id show.
		TagItem tag = new TagItem();
		tag.id = tagId;
		tag.name = "tag" + tagId;
		tag.subTags = new ArrayList<>();
		ArrayList<TagItem> tags = new ArrayList<>();
		tags.add(tag);
		AppSettings.setTagItems(tags);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab(1);
		SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.container);
		// Suggestions load asynchronously, so the grid counts zero until the request answers.
		idleUntil(() -> fragment.keywordGrid.getCount() > 0);
		return fragment;
	}

	private void tab(int index) {
		((ViewGroup) activity.findViewById(R.id.tab_container)).getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String keyword(SearchFragment fragment, int position) {
		// Suggestions are KeywordItem rows; the shown text is their keyword field.
		return ((KeywordItem) fragment.keywordGrid.getItemAtPosition(position)).keyword;
	}

	private static void search(SearchFragment fragment, String text) {
		// The text is set before the click so the search reads it.
		fragment.searchEditText.setText(text);
		fragment.getView().findViewById(R.id.search_btn).performClick();
	}

	private boolean keyboardShown() {
		// Reads the keyboard state the shadow recorded, not a real window.
		return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.isSoftInputVisible();
	}

	private void showKeyboard(SearchFragment fragment) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(fragment.searchEditText, 0);
		// Asserted here so a later false means something actually hid the keyboard.
		assertTrue(keyboardShown());
	}

	@After
	public void tearDown() {
		AppTestSupport.finishRequests();
		// Removes the tasks by id from TaskStore, whether or not a test created them, so download
		// state does not carry over to app rows in the next test.
		for (int id : new int[] {1, 3, 7, 8}) TaskStore.getInstance(activity).removeTask(id);
		DownloadManager.getInstance().clearService();
	}

	@Test
	public void enteringTheTabClearsTheBoxAndLoadsTheTagsSuggestions() {
		SearchFragment fragment = openSearch(2001000);
		// act 530: the seeded suggestions of tag 2001000
		assertEquals(3, fragment.keywordGrid.getCount());
		assertEquals("赛事", keyword(fragment, 0));

		// Leaving the tab and coming back empties the box even though text was typed.
		fragment.searchEditText.setText("旧词");
		tab(0);
		tab(1);
		assertEquals("", fragment.searchEditText.getText().toString());

		// Tapping a suggestion runs a search for it: showingResult turns true and the result list
		// shows.
		fragment.keywordGrid.performItemClick(null, 0, 0);
		assertTrue(fragment.showingResult);
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.keyword_list).getVisibility());
	}

	@Test
	public void emptyBoxAsksForAKeywordAndSendsNothing() {
		SearchFragment fragment = openSearch(2001000);
		search(fragment, "");
		// An empty query only toasts; the test waits for that toast, and nothing switches to
		// results.
		idleUntil(() -> "请输入关键词".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(fragment.showingResult);
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.keyword_list).getVisibility());
	}

	@Test
	public void appSearchShowsTheAppGridWithLiveProgressAndOpensAppInfo() {
		// The download service is bound before the activity opens, since the action buttons on app
		// rows depend on it.
		AppTestSupport.bindDownloadService();
		SearchFragment fragment = openSearch(1001000);
		// act 800: app names as suggestions
		assertEquals(8, fragment.keywordGrid.getCount());

		search(fragment, "拳");
		// Waits for both data and laid-out rows, because the action button is read from the first
		// child view.
		idleUntil(() -> fragment.appGrid.getCount() > 0 && fragment.appGrid.getChildCount() > 0);
		assertEquals(View.VISIBLE, fragment.appGrid.getVisibility());
		for (int i = 0; i < fragment.appGrid.getCount(); i++) {
			// Every hit has the query in its name.
			assertTrue(((AppItem) fragment.appGrid.getItemAtPosition(i)).name.contains("拳"));
		}

		Button button = (Button) fragment.appGrid.getChildAt(0).findViewById(R.id.actionBtn);
		button.performClick();
		// The click starts a download, and the label turns to the install text once it completes,
		// which idleUntil waits for.
		idleUntil(() -> "安装".equals(button.getText().toString()));

		AppItem item = (AppItem) fragment.appGrid.getItemAtPosition(0);
		// An item click opens AppInfoActivity with the app's infoUrl as the url extra.
		fragment.appGrid.performItemClick(null, 0, item.id);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(item.infoUrl, started.getStringExtra("url"));

		// a search with no hits leaves no rows of the previous one
		search(fragment, "无此应用");
		// Finishing requests and idling makes sure the empty answer is applied before both the
		// adapter and the grid are counted.
		AppTestSupport.finishRequests();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, fragment.appAdapter.getCount());
		assertEquals(0, fragment.appGrid.getChildCount());
	}

	@Test
	public void articleSearchListsMatchesAndOpensTheWebPage() {
		SearchFragment fragment = openSearch(2001000);
		// This is the first seeded suggestion, so the article search has hits.
		search(fragment, "赛事");
		AdapterView<?> list = fragment.getView().findViewById(R.id.keyword_list);
		idleUntil(() -> list.getCount() > 0);
		// Article results go to the keyword list; the app grid stays hidden.
		assertEquals(View.GONE, fragment.appGrid.getVisibility());
		MatchItem item = (MatchItem) list.getItemAtPosition(0);
		assertTrue(item.title.contains("赛事") || item.text.contains("赛事"));

		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(item.url, started.getStringExtra("url"));
		// Article URLs end with /web/article plus the item id and .html; the URL is the failure
		// message.
		assertTrue(item.url, item.url.endsWith("/web/article" + item.id + ".html"));
		assertEquals(item.title, started.getStringExtra("title"));
	}

	@Test
	public void closeReturnsToSuggestionsAndTheKeyboardHides() {
		SearchFragment fragment = openSearch(2001000);
		showKeyboard(fragment);
		search(fragment, "活动");
		// Pressing search hides the soft keyboard.
		assertFalse(keyboardShown());
		AdapterView<?> list = fragment.getView().findViewById(R.id.keyword_list);
		idleUntil(() -> list.getCount() > 0);

		// Close drops the results: the suggestions layout shows again and the result list hides.
		fragment.getView().findViewById(R.id.search_result_close_btn).performClick();
		assertFalse(fragment.showingResult);
		assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.search_result_layout).getVisibility());
		assertEquals(View.GONE, list.getVisibility());

		showKeyboard(fragment);
		// Switching to tab 2 also hides the keyboard.
		tab(2);
		assertFalse(keyboardShown());
	}
}
