/*
 * Handles a tap on a group thumbnail. If its id differs from the selected page's id, it selects
 * the first gallery position with that id, which for a split group is its first page. It then
 * colors the strip so only the tapped thumbnail is marked. Tapping the current group's thumbnail,
 * on any of its pages, does nothing.
 */
package com.renrobex.view.browView;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import unnamed.AppLog;
import unnamed.BrowItemGroup;

final class ThumbClickListener implements View.OnClickListener {

	final BrowView browView;

	ThumbClickListener(BrowView browView) {
		this.browView = browView;
	}

	public void onClick(View v) {
		BrowItemGroup item = (BrowItemGroup) v.getTag();
		BrowItemGroup currentItem = (BrowItemGroup) browView.gallery.getSelectedItem();
		if (item.id != currentItem.id) {
			int itemCount = browView.gallery.getCount();
			// Scans every gallery position in order; if none has the id, the selection stays put
			// but the colors still change.
			for (int position = 0; position < itemCount; position++) {
				AppLog.warn("gallery.getItemIdAtPosition(" + position + ")=" + browView.gallery.getItemIdAtPosition(position));
				if (browView.gallery.getItemIdAtPosition(position) == item.id) {
					browView.gallery.setSelection(position);
					break;
				}

			}

			int count = browView.thumbLayout.getChildCount();
			for (int index = 0; index < count; index++) {
				ImageView imageView = (ImageView) browView.thumbLayout
						.getChildAt(index);
				imageView.setBackgroundColor(Color.parseColor("#d0d5db"));
			}
			((ImageView) v).setBackgroundColor(Color.parseColor("#b2b6ba"));
		}
	}
}
