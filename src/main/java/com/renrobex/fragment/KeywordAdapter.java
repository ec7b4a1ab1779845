/*
 * Grid adapter showing the keyword text of each KeywordItem in a given array, reusing row views
 * through KeywordViewHolder. A null array shows as an empty grid.
 */
package com.renrobex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.article.R;

import unnamed.KeywordItem;

final class KeywordAdapter extends BaseAdapter {

	KeywordItem[] keywords;
	/**
	 * Holds the item bound most recently in getView, so it changes with every row drawn.
	 */
	KeywordItem currentItem = null;

	final SearchFragment fragment;

	public KeywordAdapter(SearchFragment fragment, KeywordItem[] keywords) {
		super();
		this.fragment = fragment;
		this.keywords = keywords;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return keywords == null ? 0 : keywords.length;
	}

	@Override
	public final Object getItem(int position) {
		return keywords == null ? null : keywords[position];
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across data sets.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		KeywordViewHolder holder = null;
		// A new row inflates grid_item_keyword and keeps its holder in the view tag; recycled rows
		// read the holder back and skip findViewById.
		if (convertView == null) {
			holder = new KeywordViewHolder(this);
			convertView = fragment.getBaseActivity().getLayoutInflater()
					.inflate(R.layout.grid_item_keyword, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.keyword_text_view);
			convertView.setTag(holder);
		} else {
			holder = (KeywordViewHolder) convertView.getTag();
		}

		currentItem = keywords[position];
		holder.text.setText(currentItem.keyword);

		return convertView;
	}
}
