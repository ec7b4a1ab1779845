/*
 * On each gallery selection, redraws the indicators through updateForPosition, then gives the
 * selected color only to thumbnails whose group id matches the selected page's id.
 */
package com.renrobex.view.browView;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import unnamed.BrowItemGroup;

final class GallerySelectListener implements AdapterView.OnItemSelectedListener {

	final BrowView browView;

	GallerySelectListener(BrowView browView) {
		this.browView = browView;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		browView.updateForPosition(position);

		BrowItemGroup item = (BrowItemGroup) parent.getItemAtPosition(position);
		int count = browView.thumbLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView imageView = (ImageView) browView.thumbLayout
					.getChildAt(i);
			BrowItemGroup thumbItem = (BrowItemGroup) imageView.getTag();
			// Pages split from one group share its id, so turning through them keeps the same
			// thumbnail highlighted.
			if (thumbItem.id == item.id) {
				imageView.setBackgroundColor(Color.parseColor("#b2b6ba"));
			} else {
				imageView.setBackgroundColor(Color.parseColor("#d0d5db"));
			}
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
}
