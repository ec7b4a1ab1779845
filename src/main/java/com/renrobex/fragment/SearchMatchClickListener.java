/*
 * Opens a tapped search match: it reads the MatchItem at the clicked position of the match list
 * and opens its url in a web page titled with the item's title.
 */
package com.renrobex.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.article.AppSettings;

import unnamed.MatchItem;

final class SearchMatchClickListener implements AdapterView.OnItemClickListener {

		final SearchFragment fragment;

		SearchMatchClickListener(SearchFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			MatchItem item = (MatchItem) parent.getItemAtPosition(position);
			// Null items and items with an empty url are ignored.
			if (item == null || TextUtils.isEmpty(item.url)) {
				return;
			}
			AppSettings.openWebPage(fragment.getBaseActivity(), item.url,
					item.title);
		}
	}
