/*
 * Supplies the cells of one page's photo grid. BrowAdapter.getView sets items to the page's photo
 * list and calls notifyDataSetChanged. getView returns a square ImageView, thumbSize on each side,
 * per photo, creating cells once and reusing them.
 */
package com.renrobex.view.browView;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import unnamed.BitmapUtils;
import unnamed.BrowPhoto;
import unnamed.ImageLoader;

final class ThumbAdapter extends BaseAdapter {

	final BrowAdapter owner;
	List<BrowPhoto> items;
	BrowPhoto currentItem = null;

	ThumbAdapter(BrowAdapter adapter) {
		super();
		this.owner = adapter;
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	private BrowPhoto getItemAt(int index) {
		return this.items == null ? null : this.items.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Uses the photo's id when items are set and the position otherwise.
		return this.items == null ? position : this.items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			ImageView img = new ImageView(this.owner.context);
			img.setLayoutParams(new AbsListView.LayoutParams(this.owner.thumbSize,
					this.owner.thumbSize));
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view = img;
		}
		this.currentItem = this.getItemAt(position);
		ImageView imgView = ((ImageView) view);
		// Clearing first stops a recycled cell from showing the previous photo while an
		// ImageLoader load is pending.
		imgView.setImageBitmap(null);
		if (!TextUtils.isEmpty(this.currentItem.url)) {
			if (this.currentItem.url.toLowerCase().startsWith("http://")) {
				ImageLoader.getInstance().display(this.currentItem.url, imgView);
			} else {
				Bitmap bitmap = BitmapUtils.loadAssetBitmap(this.owner.context, this.currentItem.url);
				if(bitmap != null){
					imgView.setImageBitmap(bitmap);
				}
			}
		}
		return view;
	}
}
