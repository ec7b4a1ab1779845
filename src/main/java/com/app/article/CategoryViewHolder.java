/*
 * Caches one category row's title, "more" control and app grid, so a recycled row needs no new
 * view lookups.
 */
package com.app.article;

import android.widget.TextView;

import app.widget.FullGridView;

final class CategoryViewHolder {
	
	final CategoryAdapter adapter;
	
	TextView title;
	TextView more;
	FullGridView grid;

	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
	
}
