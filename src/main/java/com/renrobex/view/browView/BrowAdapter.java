/*
 * Feeds the gallery one page per entry. setItems splits each installed group into pages of at most
 * eight photos, and getView binds each page as either a photo grid (installed) or a preview with a
 * title and a download button. The download state here is shared with the package's helpers:
 * DownloadClickListener sets loading and task and starts a thread, DownloadTask posts to handler,
 * ProgressHandler drives progressDialog, and CancelDownloadListener clears loading.
 */
package com.renrobex.view.browView;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.app.article.R;

import unnamed.BrowItemGroup;
import unnamed.ImageLoader;

public final class BrowAdapter extends BaseAdapter {

	/**
	 * BrowView.updateForPosition repeats the same ceiling division with this constant, so both
	 * agree on how many gallery positions a group takes.
	 */
	public static final int MAX_ITEM_PER_PAGE = 8;

	private ArrayList<BrowItemGroup> items;

	BrowCallback callback;

	public final void setCallback(BrowCallback callback) {
		this.callback = callback;
	}

	/**
	 * The handler binds to the looper of the thread that builds the adapter, so DownloadTask's
	 * messages from its worker thread are handled there.
	 */
	Handler handler = new ProgressHandler(this);

	ProgressDialog progressDialog;

	int thumbSize;

	/**
	 * True while a download runs, so further download clicks are ignored; the cancel button or the
	 * task's own end sets it back to false.
	 */
	boolean loading;

	/** The download last started; an older task that finds another here stops silently. */
	DownloadTask task;

	private View.OnClickListener downloadClickListener = new DownloadClickListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	private BrowItemGroup currentItem = null;

	Context context;

	private BrowGestureListener gestureListener;

	public BrowAdapter(Context context, int thumbSize) {
		super();

		this.context = context;
		this.thumbSize = thumbSize;
		this.gestureListener = new BrowGestureListener(this, context);
	}

	// Installed groups with more than one page of photos are split into one entry per page
	public final void setItems(ArrayList<BrowItemGroup> newItems) {
		// Each call builds a new list. Null groups are dropped, and uninstalled groups or
		// installed ones of eight photos or fewer stay as one entry.
		items = new ArrayList<BrowItemGroup>();
		for (BrowItemGroup group : newItems) {
			if(group == null){
				continue;
			}
			if (group.setup) {
				if (group.photos.size() > MAX_ITEM_PER_PAGE) {
					// Ceiling division: 20 photos give (20 + 7) / 8 = 3 pages, holding indexes
					// 0-7, 8-15 and 16-19, with the last page taking the remainder.
					int pageCount = (group.photos.size() + MAX_ITEM_PER_PAGE - 1)
							/ MAX_ITEM_PER_PAGE;
					for (int i = 0; i < pageCount; i++) {
						// Every page copies the group's id, so getItemId returns the same id for
						// all pages of a group; the thumbnail listeners use this to map pages back
						// to a group.
						BrowItemGroup browItem = new BrowItemGroup();
						browItem.setup = true;
						browItem.id = group.id;
						browItem.title = group.title;
						browItem.iconUrl = group.iconUrl;
						if (i == pageCount - 1) {
							browItem.photos = group.photos.subList(MAX_ITEM_PER_PAGE * i,
									group.photos.size());
						} else {
							browItem.photos = group.photos.subList(MAX_ITEM_PER_PAGE * i,
									MAX_ITEM_PER_PAGE * (i + 1));
						}
						items.add(browItem);
					}
				} else {
					items.add(group);
				}
			} else {
				items.add(group);
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();

	}

	private BrowItemGroup getItemAt(int position) {
		return this.items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return this.getItemAt(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.brow_item, null);
			holder.grid = (GridView) convertView.findViewById(R.id.grid);
			holder.grid.setScrollContainer(false);

			holder.grid.setOnItemClickListener(this.itemClickListener);

			holder.thumbAdapter = new ThumbAdapter(this);
			holder.grid.setAdapter(holder.thumbAdapter);
			// The grid and the preview container share one gesture listener, so a fling turns the
			// page whichever kind of entry is shown.
			holder.grid.setOnTouchListener(gestureListener);

			holder.container = (LinearLayout) convertView
					.findViewById(R.id.little_layout);
			holder.container.setOnTouchListener(gestureListener);

			convertView.setTag(holder);

			holder.preview = (ImageView) convertView
					.findViewById(R.id.preview_image);

			LinearLayout.LayoutParams thumbSizeParams = new LinearLayout.LayoutParams(
					this.thumbSize, this.thumbSize);
			holder.preview.setLayoutParams(thumbSizeParams);

			holder.title = (TextView) convertView
					.findViewById(R.id.preview_title);
			holder.downloadButton = (Button) convertView
					.findViewById(R.id.download_btn);
			holder.downloadButton.setOnClickListener(this.downloadClickListener);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		this.currentItem = this.items.get(position);
		if (currentItem.setup) {
			holder.grid.setVisibility(View.VISIBLE);
			holder.container.setVisibility(View.INVISIBLE);
			holder.thumbAdapter.items = currentItem.photos;
			holder.thumbAdapter.notifyDataSetChanged();
		} else {
			holder.grid.setVisibility(View.INVISIBLE);
			holder.container.setVisibility(View.VISIBLE);
			// The tag is reset on every bind because the button is reused across rows, and
			// DownloadClickListener reads the group from it.
			holder.downloadButton.setTag(currentItem);
			holder.title.setText(currentItem.title);
			// Clearing the image stops a recycled row from showing the previous icon while the
			// loader works; with no icon URL, the image stays empty.
			holder.preview.setImageBitmap(null);
			if (!TextUtils.isEmpty(currentItem.iconUrl)) {
				ImageLoader.getInstance().display(currentItem.iconUrl,
						holder.preview);
			}
		}
		return convertView;
	}

}
