/*
 * Opens SortActivity for a category when its "more" control is tapped, passing the owner view's
 * action and the category id read from the tapped view's tag.
 */
package com.app.article;

import android.content.Intent;
import android.view.View;

import unnamed.CategoryItem;

final class CategoryItemClickListener implements View.OnClickListener {

	final CategoryAdapter adapter;

	CategoryItemClickListener(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CategoryItem item = (CategoryItem) v.getTag();
		Intent intent = new Intent(adapter.owner.getContext(), SortActivity.class);
        intent.putExtra("action", adapter.owner.action);
		intent.putExtra("sortId", item.id);
		adapter.owner.getContext().startActivity(intent);
	}

}
