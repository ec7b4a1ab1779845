/*
 * Handles taps on an app inside a category row's grid, opening that app's info page from the item
 * the grid's adapter returns at the tapped position.
 */
package com.app.article;

import android.view.View;
import android.widget.AdapterView;

import unnamed.AppItem;

final class CategoryGridItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryAdapter adapter;

	CategoryGridItemClickListener(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppItem item = (AppItem) parent.getItemAtPosition(position);
		AppSettings.openAppInfo(adapter.owner.getContext(), item.infoUrl);
	}

}
