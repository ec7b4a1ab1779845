/*
 * Checks the main screen's three-tab bar: which fragment each tab shows, how the selected tab
 * looks, and how the back key works. Back returns to home and then leaves the app on a second
 * press within two seconds. setUp loads the stored tags that the home tab shows, then builds the
 * activity. It idles the looper so the first fragment transaction has run before any assertion.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrobex.fragment.HelpFragment;
import com.renrobex.fragment.HomeFragment;
import com.renrobex.fragment.SearchFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.widget.TabBtn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Drawable resources by tab index, normal and selected, compared with the resource id the
	 * shadow records for each icon's drawable.
	 */
	private static final int[] ICONS = {R.drawable.tab_home_normal, R.drawable.tab_search_normal,
			R.drawable.tab_settings_normal};
	private static final int[] SELECTED = {R.drawable.tab_home_selected, R.drawable.tab_search_selected,
			R.drawable.tab_settings_selected};

	private MainActivity main;
	private ViewGroup tabs;

	@Before
	public void setUp() {
		AppTestSupport.loadTags(); // the tags the home tab shows
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tabs = main.findViewById(R.id.tab_container);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment shown() {
		// The fragment now in the container; each tab swap replaces it, so tests check its type.
		return main.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Only tab {@code selected} has its selected icon and colour. */
	private void assertSelected(int selected) {
		for (int i = 0; i < 3; i++) {
			TabBtn tab = (TabBtn) tabs.getChildAt(i);
			ImageView icon = tab.findViewById(R.id.myset_tab_btn_icon);
			TextView label = tab.findViewById(R.id.myset_tab_btn_label);
			assertEquals(i == selected ? SELECTED[i] : ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			// Colours are ARGB ints as returned by getCurrentTextColor; the selected tab must have
			// the first and every other tab the second.
			assertEquals(i == selected ? 0xff7a1b1b : 0xffb1b1b1, label.getCurrentTextColor());
		}
	}

	/** Taps tab {@code index}: its indicator starts the selectedTabAnim animation at once. */
	private void tap(int index) {
		tabs.getChildAt(index).performClick();
		// The animation is checked straight after the click, before idle(), because it must start
		// at once; idle() then lets the fragment swap commit.
		assertNotNull(tabs.getChildAt(index).findViewById(R.id.myset_tab_btn_indicator).getAnimation());
		idle();
	}

	@Test
	public void tabsSwapTheFragmentAndBackReturnsHome() {
		assertEquals(3, tabs.getChildCount());
		String[] labels = {"首页", "搜索", "设置"};
		for (int i = 0; i < 3; i++) {
			TextView label = tabs.getChildAt(i).findViewById(R.id.myset_tab_btn_label);
			assertEquals(labels[i], label.getText().toString());
		}
		assertTrue(shown() instanceof HomeFragment);
		assertSelected(0);

		tap(1);
		assertTrue(shown() instanceof SearchFragment);
		assertSelected(1);
		tap(2);
		assertTrue(shown() instanceof HelpFragment);
		assertSelected(2);

		// Back from a tab other than home returns to home instead of finishing.
		main.onBackPressed();
		idle();
		assertTrue(shown() instanceof HomeFragment);
		assertSelected(0);
		assertFalse(main.isFinishing());
	}

	@Test
	public void onHomeASecondBackWithinTwoSecondsLeaves() {
		main.onBackPressed();
		idle();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// After two seconds the first press no longer counts, so the next press must show the
		// toast again; reset clears the old toast so the check sees a new one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the first press is forgotten
		ShadowToast.reset();
		main.onBackPressed();
		idle();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 1900 ms keeps the third press inside the two-second window after the second, so this
		// press leaves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
