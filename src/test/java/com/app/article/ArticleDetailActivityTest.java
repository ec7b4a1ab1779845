/*
 * Robolectric tests of the article detail screen: HTML and web articles, comment paging, likes,
 * writing a comment, sharing, and the emoji panel with its downloadable groups. open builds the
 * item the article list would pass and keeps one ActivityController, which is destroyed before the
 * next open and after each test. close also sets AppSettings.showTips back, because one test
 * switches it off. The emoji test holds the server's file answers to cancel one group's download
 * while another starts, and finds each download's thread by its stack frames.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.renrobex.view.browView.BrowAdapter;
import com.renrobex.view.browView.BrowGallery;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import unnamed.BrowItemGroup;
import unnamed.BrowPhoto;
import unnamed.ImageLoader;
import unnamed.MatchItem;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

	private ActivityController<ArticleDetailActivity> controller;

	@After
	public void close() {
		controller.destroy();
		// showTips is static; restoring it stops the comment area staying hidden in later tests.
		AppSettings.showTips = true;
	}

	/** Opens article `id` of tag 2001000/2001001 as the list hands it over. */
	ArticleDetailActivity open(int id, int type) {
		String base = AppTestSupport.server().baseUrl();
		MatchItem item = new MatchItem();
		item.id = id;
		item.type = type;
		item.title = "文章" + id;
		item.description = "摘要" + id;
		// Type 1 gets a web page url and every other type the article route; 101 with type 0 gives
		// base + "article/101".
		item.url = base + (type == 1 ? "web/article" + id + ".html" : "article/" + id);
		item.imageUrl = base + "img/art" + id + "_1.png?w=200&h=150";
		// The previous screen is destroyed first, so one test can open two articles in turn.
		if (controller != null) {
			controller.destroy();
		}
		controller = Robolectric.buildActivity(ArticleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ArticleDetailActivity.class).putExtra("item", item).putExtra("tagid", 2001000).putExtra("subtagid", 2001001))
				.setup();
		return controller.get();
	}

	static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	static TextView text(View root, int id) {
		return (TextView) root.findViewById(id);
	}

	/**
	 * Returns null until AppSettings.brows holds the group, which is why tests wait for
	 * group(1004).
	 */
	static BrowItemGroup group(int id) {
		for (BrowItemGroup g : AppSettings.brows) {
			if (g.id == id) {
				return g;
			}
		}
		return null;
	}

	/** Taps the download of group `id`; returns the download's thread. */
	static Thread startDownload(BrowAdapter pages, BrowGallery gallery, int id) {
		// A snapshot of live threads from before the tap, so any thread found afterwards is new.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		pages.getView(preview(pages, id), null, gallery).findViewById(R.id.download_btn).performClick();
		Thread[] task = new Thread[1];
		// Runs the looper until a thread outside the snapshot has a frame of a class ending in
		// browView.DownloadTask; the lambda stores that thread for the return.
		AppTestSupport.idleUntil(() -> (task[0] = Thread.getAllStackTraces().entrySet().stream()
				.filter(e -> !before.contains(e.getKey()) && Arrays.stream(e.getValue())
						.anyMatch(f -> f.getClassName().endsWith("browView.DownloadTask")))
				.map(Map.Entry::getKey).findFirst().orElse(null)) != null);
		return task[0];
	}

	/** The gallery page of a group not installed. */
	static int preview(BrowAdapter pages, int id) {
		// Returns the first page whose group has this id and is not installed, or -1 when there is
		// none.
		for (int i = 0; i < pages.getCount(); i++) {
			BrowItemGroup g = (BrowItemGroup) pages.getItem(i);
			if (g.id == id && !g.setup) {
				return i;
			}
		}
		return -1;
	}

	static LinearLayout layout(Activity a, int id) {
		return (LinearLayout) a.findViewById(id);
	}

	@Test
	public void showsHtmlAndCommentsPagesMoreAndReturnsTheItem() {
		ArticleDetailActivity a = open(101, 0);
		// Waits for both the detail and the first comments to be bound.
		AppTestSupport.idleUntil(() -> a.detail != null && layout(a, R.id.comment_list).getChildCount() > 0);
		assertEquals("文章101", text(a, R.id.top_title).getText().toString());
		String html = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		// The HTML is wrapped in a style block that starts by capping image width at 320 px.
		assertTrue(html, html.startsWith("<head><style>img{max-width:320px") && html.contains("新版本更新公告"));
		LinearLayout list = layout(a, R.id.comment_list);
		assertEquals(19, list.getChildCount()); // 10 comments, 9 separators
		// Rows alternate between the "left" and "right" tags, with separators between them at odd
		// indexes.
		assertEquals("left", list.getChildAt(0).getTag());
		assertEquals("right", list.getChildAt(2).getTag());
		TextView more = text(a, R.id.get_more);
		LinearLayout moreList = layout(a, R.id.more_comments_container);
		more.performClick();
		// The first extra page fills the second container with 20 children.
		AppTestSupport.idleUntil(() -> moreList.getChildCount() == 20);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		AppTestSupport.idleUntil(() -> moreList.getChildCount() == 23); // page 2: 2 comments
		// A page shorter than a full one hides the more button.
		assertEquals(View.GONE, more.getVisibility());
		// performClick still fires on the hidden button, and with nothing left the screen only
		// shows a toast.
		more.performClick();
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("已无更多评论"));

		// Back returns RESULT_OK with the item, so the list that opened the article gets it back.
		a.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(101, ((MatchItem) shadowOf(a).getResultIntent().getSerializableExtra("item")).id);
	}

	@Test
	public void webArticleLoadsItsUrlAndPromptsForTheFirstComment() {
		ArticleDetailActivity a = open(108, 1);
		AppTestSupport.idleUntil(() -> text(a, R.id.prompt_comment).length() > 0);
		assertEquals(a.article.url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("暂无评论，快来抢沙发", text(a, R.id.prompt_comment).getText().toString());
		// With no comments, the more button stays hidden while the section itself shows the
		// prompt.
		assertEquals(View.GONE, a.findViewById(R.id.get_more).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.comments_section).getVisibility());
	}

	@Test
	public void tipsOffKeepsTheCommentAreaHidden() {
		AppSettings.showTips = false;
		ArticleDetailActivity a = open(101, 0);
		AppTestSupport.idleUntil(() -> layout(a, R.id.comment_list).getChildCount() > 0);
		// Even with comments loaded, both the comment section and the tips container stay hidden.
		assertEquals(View.GONE, a.findViewById(R.id.comments_section).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.tips_container).getVisibility());
	}

	@Test
	public void withoutItemSaysDataErrorAndCloses() {
		// No item extra at all, which the screen treats as a data error.
		controller = Robolectric.buildActivity(ArticleDetailActivity.class).setup();
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("数据异常，请稍候重试"));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void likesArticleAndCommentOnce() {
		ArticleDetailActivity a = open(101, 0);
		AppTestSupport.idleUntil(() -> layout(a, R.id.comment_list).getChildCount() > 0);
		a.favoriteIcon.performClick();
		AppTestSupport.idleUntil(() -> "1".equals(text(a, R.id.article_like_count).getText().toString()));
		assertEquals(R.drawable.favorite_on, shadowOf(a.favoriteIcon.getDrawable()).getCreatedFromResId());
		// A second like on the article only shows a toast, and the count stays at 1.
		a.favoriteIcon.performClick();
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("文章已赞"));

		View row = layout(a, R.id.comment_list).getChildAt(0);
		ImageView like = (ImageView) row.findViewById(R.id.favorite);
		String before = text(row, R.id.comment_like_count).getText().toString();
		like.performClick();
		// Waits for the text to change, then checks it rose by exactly one.
		AppTestSupport.idleUntil(() -> !before.equals(text(row, R.id.comment_like_count).getText().toString()));
		assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(row, R.id.comment_like_count).getText().toString()));
		assertEquals(R.drawable.ic_praise_on, shadowOf(like.getDrawable()).getCreatedFromResId());
		like.performClick();
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("此评论已赞过"));
	}

	@Test
	public void writesACommentThatJoinsTheList() {
		ArticleDetailActivity a = open(102, 200);
		AppTestSupport.idleUntil(() -> layout(a, R.id.comment_list).getChildCount() > 0);
		a.findViewById(R.id.show_menu).performClick();
		CommentDialog dialog = a.commentDialog;
		assertTrue(dialog.isShowing());
		// The soft keyboard comes up as the comment dialog opens.
		AppTestSupport.idleUntil(() -> shadowOf(dialog.inputManager).isSoftInputVisible());
		View toggle = dialog.findViewById(R.id.edit_control_button);
		assertEquals(View.GONE, dialog.browView.getVisibility());
		// The toggle swaps between the emoji panel and the keyboard: the panel showing hides the
		// keyboard.
		toggle.performClick();
		assertEquals(View.VISIBLE, dialog.browView.getVisibility());
		assertFalse(shadowOf(dialog.inputManager).isSoftInputVisible());
		toggle.performClick();
		assertEquals(View.GONE, dialog.browView.getVisibility());

		View send = dialog.findViewById(R.id.edit_forward_button);
		send.performClick();
		// Empty input gets its own toast; two spaces get the send-failure toast instead, and the
		// dialog stays open.
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("不允许发送空评论"));
		dialog.commentInput.setText("  ");
		send.performClick();
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("评论发送失败，请稍候重试"));
		assertTrue(dialog.isShowing());

		dialog.commentInput.setText("p9 写的评论");
		send.performClick();
		// A successful send closes the dialog, appends the comment as the last row, and sets the
		// count to 1.
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("评论发送成功"));
		assertFalse(dialog.isShowing());
		LinearLayout list = layout(a, R.id.comment_list);
		View mine = list.getChildAt(list.getChildCount() - 1);
		assertEquals("p9 写的评论", text(mine, R.id.comment_content).getText().toString());
		assertEquals("1", text(a, R.id.article_comment_count).getText().toString());
		// a comment of one's own (id 0 until reloaded) cannot be liked
		mine.findViewById(R.id.favorite).performClick();
		AppTestSupport.idleUntil(() -> ShadowToast.showedToast("不能给自己点赞哦"));
	}

	@Test
	public void sharesUrlByTypeAndTheCachedImage() {
		ArticleDetailActivity web = open(108, 1);
		// The share button: a web article shares its own url and image url and no local file.
		web.findViewById(R.id.completion_comment).performClick();
		OnekeyShare share = OnekeyShare.lastShown;
		assertEquals("文章108", share.title);
		assertEquals("摘要108", share.text);
		assertEquals(web.article.url, share.url);
		assertEquals(web.article.imageUrl, share.imageUrl);
		assertNull(share.imagePath);

		ArticleDetailActivity a = open(101, 0);
		AppTestSupport.idleUntil(() -> a.detail != null);
		// Loading the detail cached the article image, so sharing gives the cached file's path.
		assertTrue(ImageLoader.isCachedUrl(a.article.imageUrl));
		a.findViewById(R.id.completion_comment).performClick();
		share = OnekeyShare.lastShown;
		// An HTML article shares the detail's shareUrl, not the article url.
		assertEquals(a.detail.shareUrl, share.url);
		assertEquals(ImageLoader.cachedPathFor(a.article.imageUrl), share.imagePath);
	}

	@Test
	public void emojiPanelSetsTheDefaultAndInstallsGroups() throws InterruptedException {
		ArticleDetailActivity a = open(101, 0);
		// group 1004 appearing means the emoji groups have loaded.
		AppTestSupport.idleUntil(() -> group(1004) != null);
		a.findViewById(R.id.show_menu).performClick();
		View panel = a.commentDialog.browView;
		BrowGallery gallery = (BrowGallery) panel.findViewById(R.id.gallery);
		BrowAdapter pages = (BrowAdapter) gallery.getAdapter();
		// One thumbnail per group.
		assertEquals(AppSettings.brows.size(), ((LinearLayout) panel.findViewById(R.id.thumb_layout)).getChildCount());
		assertEquals(3, ((LinearLayout) panel.findViewById(R.id.indicator_group)).getChildCount()); // 17 built-in photos, 8 a page
		((GridView) pages.getView(0, null, gallery).findViewById(R.id.grid)).performItemClick(null, 2, 0);
		// Tapping the third photo of page 0 made it the default with id 1002003, and that id was
		// saved under defaultBrow.
		assertEquals(1002003, AppSettings.defaultBrow.id);
		assertTrue(AppSettings.preferenceStore.getStringOrNull("defaultBrow").contains("1002003"));

		// 取消 stops 1004's download after the photo in flight, held by the server; 1003's download,
		// started right away, runs alone, and the late photo installs nothing
		int count = pages.getCount();
		// The preview page of uninstalled group 1003 shows little_layout.
		View page = pages.getView(preview(pages, 1003), null, gallery);
		assertEquals(View.VISIBLE, page.findViewById(R.id.little_layout).getVisibility());
		List<BrowPhoto> photos = group(1004).photos;
		for (BrowPhoto photo : photos) {
			ImageLoader.isCachedUrl(photo.url);
		}
		// Deleting 1004's first cached photo and all of 1003's gives each download photos to fetch
		// from the server.
		new File(ImageLoader.cachedPathFor(photos.get(0).url)).delete();
		for (BrowPhoto photo : group(1003).photos) {
			new File(ImageLoader.cachedPathFor(photo.url)).delete();
		}
		StubServer server = AppTestSupport.server();
		// holdFiles keeps the server from answering file requests until releaseFiles.
		server.holdFiles();
		Thread cancelled = startDownload(pages, gallery, 1004);
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The negative button cancels 1004's download while its photo is still held.
		progress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppTestSupport.idleUntil(() -> !progress.isShowing());
		Thread task = startDownload(pages, gallery, 1003);
		// The same progress dialog shows again for 1003's download.
		assertTrue(progress.isShowing());
		server.releaseFiles();
		// Waits up to 10 s for each download thread to end after the server lets the files go.
		cancelled.join(10_000);
		task.join(10_000);
		// Runs the main-thread updates the threads posted before the final checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(group(1004).setup);
		assertTrue(group(1003).setup);
		assertFalse(progress.isShowing());
		assertTrue(Arrays.stream(AppSettings.getSetupBrows()).anyMatch(id -> id == 1003));
		assertEquals(count + 1, pages.getCount()); // 10 photos: two pages in place of the preview
	}
}
