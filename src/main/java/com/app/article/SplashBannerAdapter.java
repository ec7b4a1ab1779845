/*
 * Supplies the splash screen's pages. Page 0 is the splash image, taken from the cached file path
 * when one is set and from the default bitmap otherwise. Each later page shows one ad image, and
 * each view is stretched to fill its page. Page 0 also makes the bottom bar visible.
 */
package com.app.article;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.widget.PagerAdapter;

import unnamed.AppLog;
import unnamed.BitmapUtils;
import unnamed.ImageLoader;

public final class SplashBannerAdapter extends PagerAdapter {

	final SplashActivity activity;

	public SplashBannerAdapter(SplashActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public int getCount() {
		// One extra page holds the splash image, so with no ads the count is 1.
		return activity.ads.size() + 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(container.getContext());
		if (position == 0) {
			if (!TextUtils.isEmpty(activity.cachePath)) {
				Drawable drawable = new BitmapDrawable(activity.getResources(),
						activity.cachePath);
				view.setImageDrawable(drawable);
			} else {
				view.setImageBitmap(BitmapUtils.loadDefaultBitmap(activity));
			}
			activity.bottomBar.setVisibility(View.VISIBLE);
		} else {
			view.setOnClickListener(activity.clickListener);
			// Position 2 shows ads[1], because position 0 is taken by the splash image.
			ImageLoader.getInstance().display(activity.ads.get(position - 1).imageUrl, view);
			// The pager also builds the page after the one shown; the bar stays while page 0 is shown.
			if (activity.viewPager.getCurrentItem() != 0) {
				activity.bottomBar.setVisibility(View.INVISIBLE);
			}
		}
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		AppLog.info("destroyItem:" + position);
		ImageView view = (ImageView) object;
		if (view != null) {
			view.setImageBitmap(null);
			container.removeView(view);
			System.gc();
		}
	}

}
