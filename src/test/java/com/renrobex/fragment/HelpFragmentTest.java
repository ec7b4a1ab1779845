/*
 * Follows the help tab of MainActivity end to end: it shows the help text, opens tag settings and
 * answers with a result, opens feedback, and checks the tab again after recreation. Tabs are
 * clicked by index in tab_container (0 holds the tag bar, 2 the help text), and the main looper is
 * idled after each click so the fragment change completes. Cleanup borrows
 * TagSetActivityTest.showAllTags, so the tag hidden here does not carry into other tests.
 */
package com.renrobex.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.app.article.AppSettings;
import com.app.article.AppTestSupport;
import com.app.article.FeedbackListActivity;
import com.app.article.MainActivity;
import com.app.article.R;
import com.app.article.TagSetActivity;
import com.app.article.TagSetActivityTest;

import unnamed.HelpText;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

	@After
	public void showAllTags() {
		// A throwaway instance is enough, since showAllTags only calls static AppSettings methods.
		new TagSetActivityTest().showAllTags();
	}

	@Test
	public void helpTabOpensTagSettingsAndFeedback() {
		AppTestSupport.loadTags();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ViewGroup tabs = main.findViewById(R.id.tab_container);
		// Index 2 is the help tab.
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HelpText.getText().toString(),
				((TextView) main.findViewById(R.id.tv_help_text)).getText().toString());

		main.findViewById(R.id.btn_tag_manage).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(TagSetActivity.class.getName(), started.intent.getComponent().getClassName());
		// The request comes from a fragment, so only the low 16 bits hold its request code; the
		// support fragment manager uses the upper bits to route the result.
		assertEquals(1, started.requestCode & 0xffff);
		// what TagSetActivity leaves after 应用中心 is switched off and saved
		AppSettings.saveDismissMenu(new ArrayList<Integer>(List.of(1002000)));
		AppSettings.setTagItems(null);
		// The result is delivered only after the settings are saved, so rebuilding on RESULT_OK
		// sees one tag hidden.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		tabs.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Four of the five tags remain in the primary bar.
		assertEquals(4, ((LinearLayout) main.findViewById(R.id.layout_primary)).getChildCount());

		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Feedback is started without a result.
		main.findViewById(R.id.btn_feedback).performClick();
		assertEquals(FeedbackListActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// recreated, the activity restores the help fragment and can show its tab again
		controller.recreate();
		((ViewGroup) controller.get().findViewById(R.id.tab_container)).getChildAt(2).performClick();
		// Idle so the restored fragment's tab switch completes before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HelpText.getText().toString(),
				((TextView) controller.get().findViewById(R.id.tv_help_text)).getText().toString());
	}
}
