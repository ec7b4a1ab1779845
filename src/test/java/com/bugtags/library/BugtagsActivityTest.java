/*
 * Checks how BugtagsActivity picks its fragment from the intent and when it asks for permissions.
 * start builds and fully sets up the activity, and shown returns the fragment placed in the
 * content container. One test walks three intents: only a from extra, type 300 and type 200, then
 * backs out of the first.
 */
package com.bugtags.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bugtags.library.obfuscated.FeedbackFragment;
import com.bugtags.library.obfuscated.NoticeFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class BugtagsActivityTest {

	private static BugtagsActivity start(Intent intent) {
		return Robolectric.buildActivity(BugtagsActivity.class, intent).setup().get();
	}

	private static Fragment shown(BugtagsActivity activity) {
		// Returns null when the activity added no fragment, as with type 200.
		return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	@Test
	public void typeSelectsFragmentPermissionsAskedOnceAndLastPopCloses() {
		// Without a type extra the feedback fragment is shown, gets the from extra as an argument,
		// and three permissions are requested with code 124.
		BugtagsActivity feedback = start(new Intent().putExtra("from", "menu"));
		Fragment fragment = shown(feedback);
		assertTrue(fragment instanceof FeedbackFragment);
		assertEquals("menu", fragment.getArguments().getString("from"));
		PermissionsRequest request = shadowOf(feedback).getLastRequestedPermission();
		assertEquals(124, request.requestCode);
		assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

		// Type 300 shows the notice fragment and requests no permissions; type 200 adds no
		// fragment at all.
		BugtagsActivity notice = start(new Intent().putExtra("type", 300));
		assertTrue(shown(notice) instanceof NoticeFragment);
		assertNull(shadowOf(notice).getLastRequestedPermission());
		assertNull(shown(start(new Intent().putExtra("type", 200))));

		// Back on the feedback screen, whose only fragment is the feedback one, finishes the
		// activity.
		feedback.onBackPressed();
		assertTrue(feedback.isFinishing());
	}
}
