package app.widget.autoslide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoSlideViewTest {

	@Test
	public void slideTimerFollowsTouchesAndAttachment() {
		Activity host = Robolectric.setupActivity(Activity.class);
		AutoSlideView view = new AutoSlideView(host);
		host.setContentView(view);
		// Two images, so the timer has a next slide to move to. Nothing listens on port 1, so the
		// images never load.
		view.setImages(new ArrayList<String>(List.of("http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png")));
		// a press pauses the timer; a cancel, when a parent takes the gesture, ends it like a release
		view.gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Message what 0 is the pending slide; none may be queued while a finger is down.
		assertFalse(view.handler.hasMessages(0));
		view.gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
		assertTrue(view.handler.hasMessages(0));

		// detached, the timer stops; attached again, it runs again
		host.setContentView(new View(host));
		assertFalse(view.handler.hasMessages(0));
		host.setContentView(view);
		assertTrue(view.handler.hasMessages(0));
	}
}
