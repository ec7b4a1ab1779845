/*
 * Runs the home tab's article pages and their MatchListAdapter. The first test stores one tag with
 * two sub-tags in AppSettings, starts MainActivity and waits until both pages have rows from the
 * stub server. It then checks paging, the set of row view types, read marking on tap, the detail
 * activity started for a result, and the returned article replacing its row. The other two tests
 * drive the adapter alone: rows without matches, and recycled image rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.article.AppSettings;
import com.app.article.AppTestSupport;
import com.app.article.ArticleDetailActivity;
import com.app.article.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {

	@Test
	public void homeTabListsPagesAndOpensArticles() {
		AppTestSupport.server();
		TagItem tag = new TagItem();
		tag.id = 2001000;
		tag.name = "资讯";
		tag.subTags = new ArrayList<SubTagItem>();
		for (int id : new int[] {2001001, 2001002}) {
			SubTagItem sub = new SubTagItem();
			sub.id = id;
			sub.name = "s" + id;
			tag.subTags.add(sub);
		}
		ArrayList<TagItem> tags = new ArrayList<TagItem>();
		tags.add(tag);
		// Stored before MainActivity starts, so its pager builds one page for each of these
		// sub-tags.
		AppSettings.setTagItems(tags);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_main);
		// Both pages must be children of the pager and hold rows before they can be inspected.
		AppTestSupport.idleUntil(() -> loaded(pager, 2001001) && loaded(pager, 2001002));

		// first page of 20 (of 22), pull-up on; every row binds by its type
		ArticlePage page = find(pager, 2001001);
		ListView list = page.pullToRefresh.getRefreshableView();
		assertEquals(20, page.adapter.getCount());
		assertEquals(Mode.BOTH, page.pullToRefresh.getMode());
		// Types are collected from both pages together; binding every row with the list as parent
		// exercises each type's layout, and 9 distinct types must appear.
		Set<Integer> types = new HashSet<Integer>();
		for (ArticlePage p : new ArticlePage[] {page, find(pager, 2001002)}) {
			for (int i = 0; i < p.adapter.getCount(); i++) {
				types.add(p.adapter.getItemViewType(i));
				p.adapter.getView(i, null, list);
			}
		}
		assertEquals(9, types.size());

		// pulling up appends the last page and turns pull-up off
		page.onPullUpToRefresh(page.pullToRefresh);
		// 20 rows from the first page plus the last 2 gives 22.
		AppTestSupport.idleUntil(() -> page.adapter.getCount() == 22);
		assertEquals(2, page.page);
		// Pull-up is switched off once the last page is in, leaving only pull-down.
		assertEquals(Mode.PULL_FROM_START, page.pullToRefresh.getMode());

		// a tap marks the article read (grey) and opens it for code 2
		MatchItem first = page.adapter.getItem(0);
		// Position 0 with a null view; the row id passed is unused by the checks below.
		list.performItemClick(null, 0, 0);
		assertTrue(AppSettings.isRead(first.id));
		// Each call binds a fresh row: row 0 is now read and grey, while row 8, never tapped,
		// keeps the darker colour.
		assertEquals(0xff878787, color(page, 0, list));
		assertEquals(0xff383838, color(page, 8, list));
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(ArticleDetailActivity.class.getName(), started.intent.getComponent().getClassName());
		// Only the low 16 bits are compared, so any bits set above them on the way to the activity
		// don't matter.
		assertEquals(2, started.requestCode & 0xffff);
		assertEquals(2001000, started.intent.getIntExtra("tagid", 0));
		assertEquals(2001001, started.intent.getIntExtra("subtagid", 0));

		// the article that comes back replaces its row
		MatchItem back = (MatchItem) started.intent.getSerializableExtra("item");
		back.likeCount = 999;
		// The result goes through MainActivity's onActivityResult, and the page must swap the
		// returned item into row 0.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("item", back));
		assertEquals(999, page.adapter.getItem(0).likeCount);
	}

	@Test
	public void matchRowWithoutMatchesIsASingleRowLeftBlank() {
		MatchListAdapter adapter = new MatchListAdapter(RuntimeEnvironment.getApplication());
		// Both items are type 800 with a null title; item() then gives source "null来源", since
		// concatenating null yields "null".
		adapter.replaceItems(new ArrayList<MatchItem>(Arrays.asList(item(800, null), item(800, null))));
		// One item keeps null matches while the other gets an empty array; both must map to type 7
		// and bind without throwing.
		adapter.getItem(1).matches = new MatchInfo[0];
		for (int i = 0; i < 2; i++) {
			assertEquals(7, adapter.getItemViewType(i));
			adapter.getView(i, null, null);
		}
	}

	@Test
	public void recycledImageRowsShowTheirOwnTitleAndSource() {
		MatchListAdapter adapter = new MatchListAdapter(RuntimeEnvironment.getApplication());
		for (int type : new int[] {500, 600}) { // two and four images
			adapter.replaceItems(new ArrayList<MatchItem>(Arrays.asList(item(type, "旧"), item(type, "新"))));
			// The row bound for position 0 is recycled for position 1, so it must show "新" and
			// "新来源" rather than the old texts.
			View row = adapter.getView(1, adapter.getView(0, null, null), null);
			assertEquals("新", ((TextView) row.findViewById(R.id.textview_1)).getText().toString());
			assertEquals("新来源", ((TextView) row.findViewById(R.id.textview_2)).getText().toString());
		}
	}

	private static MatchItem item(int type, String title) {
		MatchItem item = new MatchItem();
		item.type = type;
		item.title = title;
		item.source = title + "来源";
		return item;
	}

	private static int color(ArticlePage page, int position, ListView list) {
		// A null convertView builds a new row each time, so no earlier colour is carried over.
		View row = page.adapter.getView(position, null, list);
		return ((TextView) row.findViewById(R.id.textview_content)).getCurrentTextColor();
	}

	private static boolean loaded(ViewPager pager, int subTagId) {
		ArticlePage page = find(pager, subTagId);
		// False while the pager has not yet made the page, or before its first page of rows
		// arrived.
		return page != null && page.adapter.getCount() > 0;
	}

	private static ArticlePage find(ViewPager pager, int subTagId) {
		// Only pages currently attached to the pager as children are searched.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			if (child instanceof ArticlePage && ((ArticlePage) child).subTagId == subTagId) {
				return (ArticlePage) child;
			}
		}
		return null;
	}
}
