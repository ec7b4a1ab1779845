/*
 * Passes a tap on a grid cell to onItemClick with the BrowPhoto that ThumbAdapter holds at that
 * position; without a callback, nothing happens.
 */
package com.renrobex.view.browView;

import android.view.View;
import android.widget.AdapterView;

import unnamed.BrowPhoto;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	final BrowAdapter adapter;

	ItemClickListener(BrowAdapter browAdapter) {
		adapter = browAdapter;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BrowPhoto item = (BrowPhoto) parent.getItemAtPosition(position);
		if (adapter.callback != null) {
			adapter.callback.onItemClick(item);
		}
	}

}
