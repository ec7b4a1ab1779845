/*
 * Hosts the paged gallery, a row of page indicators and a strip with one thumbnail per group.
 * setItems gives the groups to BrowAdapter and builds the strip. GallerySelectListener sends each
 * selection change to updateForPosition, which finds the group holding that position and draws one
 * indicator per page of that group. Thumbnail taps go through ThumbClickListener, and next and
 * previous move the gallery by one position.
 */
package com.renrobex.view.browView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.app.article.R;

import unnamed.AppLog;
import unnamed.BitmapUtils;
import unnamed.BrowItemGroup;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;

public class BrowView extends LinearLayout {

	private LinearLayout indicatorLayout;

	BrowGallery gallery;

	private int pageCount;

	private BrowAdapter adapter;

	private ArrayList<BrowItemGroup> items;

	private int selectedIndex;

	LinearLayout thumbLayout;

	private View.OnClickListener thumbClickListener = new ThumbClickListener(this);

	public BrowView(Context context) {
		super(context);
		initViews();
	}

	public BrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * The adapter and the strip are rebuilt only for a non-empty list; the stored list and the
	 * final updateForPosition call apply either way.
	 */
	public final void setItems(ArrayList<BrowItemGroup> items) {
		this.items = items;
		if (this.adapter != null && items != null && items.size() > 0) {
			adapter.setItems(items);
			thumbLayout.removeAllViews();
			LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(
					DisplayUtils.dp(40), DisplayUtils.dp(30));
			int hp = DisplayUtils.dp(10);
			int vp = DisplayUtils.dp(5);
			for (int i = 0; i < items.size(); i++) {
				ImageView img = new ImageView(getContext());
				img.setTag(items.get(i));
				img.setPadding(hp, vp, hp, vp);
				String imgUrl = items.get(i).iconUrl;
				if (!TextUtils.isEmpty(imgUrl)) {
					if (imgUrl.toLowerCase().startsWith("http://")
							|| imgUrl.toLowerCase().startsWith("https://")) {
						ImageLoader.getInstance().display(
								imgUrl,
								img);
					} else {
						Bitmap bitmap = BitmapUtils.loadAssetBitmap(getContext(), imgUrl);
						if(bitmap != null){
							img.setImageBitmap(bitmap);
						}
					}
				}
				// selectedIndex still holds the value from the previous updateForPosition call;
				// the call at the end of this method recomputes it.
				img.setBackgroundColor(
						i == selectedIndex ? Color.parseColor("#b2b6ba") : Color.parseColor("#d0d5db"));
				img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				img.setOnClickListener(thumbClickListener);
				thumbLayout.addView(img, thumbParams);
			}
		}
		updateForPosition(gallery.getSelectedItemPosition());
	}

	// Maps a gallery position to its group and the page inside that group
	void updateForPosition(int i) {
		// selectedIndex counts the non-null groups passed, so it ends as the index of the group
		// holding position i. For example, take A (installed, 20 photos, 3 pages), B (uninstalled)
		// and C (installed, 5 photos). Position 4 subtracts 3 for A and 1 for B, which leaves 0 in
		// C: one indicator is shown, set on, and selectedIndex is 2. Position 1 stops in A with
		// three indicators, the second one on.
		selectedIndex = 0;
		for (BrowItemGroup item : items) {
			if(item == null){
				continue;
			}
			AppLog.warn(item.title + " setup=" + item.setup);
			if (item.photos != null && !item.photos.isEmpty() && item.setup) {
				int count = (item.photos.size() + BrowAdapter.MAX_ITEM_PER_PAGE - 1)
						/ BrowAdapter.MAX_ITEM_PER_PAGE;
				AppLog.warn("i=" + i + " page=" + count);
				if (i <= count - 1) {
					showIndicators(count, i);
					break;
				} else {
					i -= count;
				}
			} else {
				// Uninstalled or photo-less groups, an empty list included, occupy a single gallery
				// position and get one indicator.
				if (i == 0) {
					showIndicators(1, 0);
					break;
				} else {
					i--;
				}
			}
			selectedIndex++;
		}
	}

	private void showIndicators(int count, int selectIndex) {
		AppLog.warn("selectIndex=" + selectIndex + " count=" + count);
		this.pageCount = count;
		drawIndicators(count, selectIndex);
	}

	private void drawIndicators(int count, int selectIndex) {
		// Rebuilt from scratch on each call: one 10dp-wide image per page with 5dp side margins,
		// and only selectIndex uses the on drawable.
		indicatorLayout.removeAllViews();
		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
				DisplayUtils.dp(10), ViewGroup.LayoutParams.WRAP_CONTENT);
		indicatorParams.leftMargin = indicatorParams.rightMargin = DisplayUtils
				.dp(5);
		for (int i = 0; i < count; i++) {
			ImageView img = new ImageView(getContext());
			img.setImageResource(i == selectIndex ? R.drawable.indicator_on : R.drawable.indicator_off);
			img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			indicatorLayout.addView(img, indicatorParams);
		}
	}

	private void initViews() {
		inflate(getContext(), R.layout.brow, this);
		gallery = (BrowGallery) findViewById(R.id.gallery);
		int space = DisplayUtils.dp(15);
		// Four thumbnails, each with two gaps, span the screen width, and the gallery is two rows
		// of thumbnail plus gaps tall. If dp(15) is 45 on a 1080-pixel screen, width is (1080 -
		// 360) / 4 = 180 and the height is (90 + 180) * 2 = 540. This width becomes the adapter's
		// thumbSize.
		int width = (DisplayUtils.screenWidth() - space * 8) / 4;
		LinearLayout.LayoutParams galleryParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (space * 2 + width) * 2);
		gallery.setLayoutParams(galleryParams);
		gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		
		indicatorLayout = (LinearLayout) findViewById(R.id.indicator_group);
		adapter = new BrowAdapter(getContext(), width);
		gallery.setAdapter(adapter);
		gallery.setAnimationDuration(1500);
		gallery.setLongClickable(false);
		thumbLayout = (LinearLayout) findViewById(R.id.thumb_layout);
	}

	public final void setCallback(BrowCallback callback) {
		if (adapter != null) {
			adapter.setCallback(callback);
		}
	}

	public final void next()
	{
		if(gallery!=null)
		{
			// Sends the gallery the key code a D-pad press would, so it moves one position with
			// its animation.
			gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,null);
		}
	}

	public final void previous()
	{
		if(gallery!=null)
		{
			gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT,null);
		}
	}

}
