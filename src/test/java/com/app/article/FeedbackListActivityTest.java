/*
 * Drives the feedback list and feedback form under Robolectric against the shared test server. The
 * list loads replies when it opens, the form posts new feedback, and the list shows that feedback
 * after it resumes. Requests finish asynchronously, so each check first waits with
 * AppTestSupport.idleUntil. It then reads the adapter, rows built by getView, or the intents
 * recorded by the activity's shadow.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FeedbackItem;

@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {

	@Before
	public void boot() {
		// Obtains the shared test server before each test, ahead of any activity that sends
		// requests.
		AppTestSupport.server();
	}

	@Test
	public void listLoadsRepliesOnOpenAndOpensTheForm() {
		FeedbackListActivity list = Robolectric.setupActivity(FeedbackListActivity.class);
		// Waits for a filled adapter and for refreshing to end, because the count alone can pass
		// while the pull-to-refresh header is still active.
		AppTestSupport.idleUntil(() -> list.adapter.getCount() > 0 && !list.listView.isRefreshing());
		assertEquals("意见反馈", ((TextView) list.findViewById(R.id.title)).getText().toString());
		// a reply sits left: icon shown, arrow hidden
		View row = list.adapter.getView(list.adapter.getCount() - 1, null, null);
		assertEquals("欢迎使用！有任何问题或建议请在这里反馈。",
				((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.icon).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.arrow).getVisibility());
		// one page only: pulling up is switched off
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.listView.getMode());

		// Both the feedback button and the menu button must open the form; getNextStartedActivity
		// removes the intent it returns, so each pass of the loop checks a new one.
		for (int id : new int[] {R.id.feedback_button, R.id.show_menu}) {
			list.findViewById(id).performClick();
			assertEquals(FeedbackActivity.class.getName(),
					shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void sentFeedbackShowsInTheListOnReturn() {
		ActivityController<FeedbackListActivity> listController =
				Robolectric.buildActivity(FeedbackListActivity.class).setup();
		FeedbackListActivity list = listController.get();
		AppTestSupport.idleUntil(() -> !list.listView.isRefreshing());
		// Pausing the list stands for leaving it, so the later resume() is the event whose reload
		// the test checks.
		listController.pause();

		FeedbackActivity form = Robolectric.setupActivity(FeedbackActivity.class);
		TextView send = form.findViewById(R.id.menu_text);
		assertEquals("发送", send.getText().toString());
		// empty content: the server's message, the form stays
		send.performClick();
		AppTestSupport.idleUntil(() -> "反馈内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());

		// nanoTime makes the content unique on each run, so finding it at position 0 proves that
		// this send reached the list, not an earlier one on the same server.
		String text = "p11 反馈 " + System.nanoTime();
		((TextView) form.findViewById(R.id.content)).setText(text);
		send.performClick();
		// A dialog shows while the post is in flight and must be dismissed by the time the form
		// finishes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AppTestSupport.idleUntil(form::isFinishing);
		assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		listController.resume();
		AppTestSupport.idleUntil(() -> !list.listView.isRefreshing());
		// The newest feedback comes first: position 0 holds the text just sent, and as the user's
		// own entry it shows the arrow and hides the icon, the reverse of a reply.
		FeedbackItem first = list.adapter.getItem(0);
		assertEquals(text, first.content);
		View row = list.adapter.getView(0, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.arrow).getVisibility());
		assertEquals(View.INVISIBLE, row.findViewById(R.id.icon).getVisibility());
	}

	@Test
	public void closeClosesBothScreens() {
		FeedbackListActivity list = Robolectric.setupActivity(FeedbackListActivity.class);
		// Finishing is checked right after each click with no wait, so close must finish its
		// screen synchronously.
		list.findViewById(R.id.close).performClick();
		assertTrue(list.isFinishing());
		FeedbackActivity form = Robolectric.setupActivity(FeedbackActivity.class);
		form.findViewById(R.id.close).performClick();
		assertTrue(form.isFinishing());
	}
}
