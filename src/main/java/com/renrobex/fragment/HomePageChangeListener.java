/*
 * Keeps the tag strip in step with swipes: each newly selected page selects the sub tag at the
 * same index, and scroll events are ignored.
 */
package com.renrobex.fragment;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

		final HomeFragment fragment;

		HomePageChangeListener(HomeFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void onPageScrollStateChanged(int state) {
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public final void onPageSelected(int position) {
			fragment.tagLayout.selectSecondary(position);
		}
	}
