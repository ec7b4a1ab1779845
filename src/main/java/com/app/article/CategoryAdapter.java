/*
 * Backs a category list in which each row shows a category name, a "more" control and a grid of
 * that category's apps. Rows are recycled through a holder kept as the view's tag, and two
 * listeners shared by all rows handle the taps.
 */
package com.app.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.widget.FullGridView;

import unnamed.AppListAdapter;
import unnamed.CategoryItem;

final class CategoryAdapter extends BaseAdapter {
	
	final CategoryView owner;

	CategoryItem[] items;

    private View.OnClickListener clickListener = new CategoryItemClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new CategoryGridItemClickListener(this);
	public CategoryAdapter(CategoryView owner, CategoryItem[] items) {
		super();
		this.owner = owner;
		this.items = items;
			this.notifyDataSetChanged();
	}

    CategoryItem selected = null;
    
	@Override
	public int getCount() {
		// A null array reads as an empty list.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items[position];
	}

	@Override
	public long getItemId(int position) {
		// When there is no category to read an id from, the position serves as the id.
		return items == null || items[position] == null ? position : items[position].id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		// Listeners and the grid's adapter are set only when a row is first inflated; a recycled
		// row keeps them and only gets new data below.
		if (convertView == null) {
			holder = new CategoryViewHolder(this);
			convertView = CategoryView.inflate(owner.getContext(), R.layout.category_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.more = (TextView) convertView.findViewById(R.id.more);
			holder.more.setOnClickListener(clickListener);
			holder.grid = (FullGridView) convertView.findViewById(R.id.grid);
			holder.grid.setOnItemClickListener(itemClickListener);
			holder.grid.setAdapter(new AppListAdapter(owner.getContext()));
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
        selected = items[position];
		holder.title.setText(selected.name);
		// The category is stored on the control so the shared click listener knows which row was
		// tapped.
		holder.more.setTag(selected);
		((AppListAdapter) holder.grid.getAdapter()).replaceItems(selected.apps);
		return convertView;
	}

}
