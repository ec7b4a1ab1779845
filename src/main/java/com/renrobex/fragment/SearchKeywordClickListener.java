/*
 * Runs a search for a tapped keyword: it takes the KeywordItem at the clicked position from the
 * grid's adapter and passes its keyword text to doSearch.
 */
package com.renrobex.fragment;

import android.view.View;
import android.widget.AdapterView;

import unnamed.KeywordItem;

final class SearchKeywordClickListener implements AdapterView.OnItemClickListener {

		final SearchFragment fragment;

		SearchKeywordClickListener(SearchFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			KeywordItem item = (KeywordItem) parent.getItemAtPosition(position);
			fragment.doSearch(item.keyword);
		}
	}
