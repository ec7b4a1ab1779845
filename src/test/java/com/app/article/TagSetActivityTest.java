/*
 * Drives TagSetActivity's tag list under Robolectric by toggling rows through the list adapter,
 * then checks the activity's result code and what AppSettings holds afterwards. open seeds the
 * tags and builds a fresh activity before every test. showAllTags runs after every test to clear
 * the saved hidden ids, because AppSettings is read through static members and HelpFragmentTest
 * reuses this same cleanup.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TagSetActivityTest {

	/** Shows every tag again, so later tests in this sandbox start from the server's tags. */
	@After
	public void showAllTags() {
		// The empty hidden list is saved first; setTagItems(null) then rebuilds the tags from
		// saved state, which is how switchedOffTagIsSavedAsHidden simulates the next start.
		AppSettings.saveDismissMenu(new ArrayList<Integer>());
		AppSettings.setTagItems(null);
	}

	/**
	 * Both fields are replaced by open before each test.
	 */
	TagSetActivity activity;
	ListView list;

	@Before
	public void open() {
		// Tags are seeded before setupActivity creates and resumes the activity, so its list is
		// filled from them.
		AppTestSupport.loadTags();
		activity = Robolectric.setupActivity(TagSetActivity.class);
		list = activity.findViewById(R.id.tag_list);
	}

	/** Row of tag {@code index}; position 0 of the list is the header. */
	View row(int index) {
		// Adds one to skip the header, so row(1) asks the adapter for position 2, the second tag.
		return list.getAdapter().getView(index + 1, null, list);
	}

	@Test
	public void switchedOffTagIsSavedAsHidden() {
		// Index 1 is the second tag; its title and description are checked before its toggle,
		// initially on, is switched off.
		View row = row(1);
		assertEquals("应用中心", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("实用应用一网打尽", ((TextView) row.findViewById(R.id.desc)).getText().toString());
		ToggleButton toggle = row.findViewById(R.id.toggle);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		// Adapter position 0 is the header; its close button brings up the save prompt because a
		// toggle changed.
		list.getAdapter().getView(0, null, list).findViewById(R.id.close_button).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("显示栏目已变更，是否保存修改?",
				((TextView) dialog.findViewById(R.id.message_dialog_message)).getText().toString());
		// Confirming gives RESULT_OK and finishes, leaves four of the five tags visible and
		// records the second tag's id as the only dismissed id.
		dialog.findViewById(R.id.positive_dialog_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		assertEquals(4, AppSettings.visibleTagItems.size());
		assertEquals(List.of(1002000), AppSettings.dismissMenuIds);
		AppSettings.setTagItems(null); // what the next start reads back
		assertFalse(AppSettings.tagItems.get(1).visible);
		assertEquals(List.of(1002000), AppSettings.dismissMenuIds);
	}

	@Test
	public void fixedTagCannotBeSwitchedOff() {
		// The first tag is fixed and its toggle is GONE, so the test drives the button directly,
		// tagging it with position 0 and unchecking it.
		ToggleButton toggle = row(0).findViewById(R.id.toggle);
		assertEquals(View.GONE, toggle.getVisibility());
		toggle.setTag(0);
		toggle.setChecked(true);
		toggle.setChecked(false);
		// Idling the main looper lets the reaction run: the toggle is forced back on,
		// checkStates[0] stays true and a toast explains the refusal.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(toggle.isChecked());
		assertTrue(activity.checkStates[0]);
		assertEquals("默认频道不允许关闭", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingWithoutSavingIsCanceled() {
		// With nothing changed, back finishes at once with RESULT_CANCELED.
		activity.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());

		// A second instance toggles adapter position 2, the second tag, then backs out and picks
		// the prompt's neutral button to discard.
		TagSetActivity second = Robolectric.setupActivity(TagSetActivity.class);
		((ListView) second.findViewById(R.id.tag_list)).getAdapter().getView(2, null, null)
				.findViewById(R.id.toggle).performClick();
		second.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.neutral_dialog_btn).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
		assertTrue(second.isFinishing());
		// Discarding keeps all five tags visible, including the one just toggled.
		assertEquals(5, AppSettings.visibleTagItems.size());
		assertTrue(AppSettings.tagItems.get(1).visible);
	}
}
