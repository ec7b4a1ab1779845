package com.renrobex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.app.article.AppSettings;

import unnamed.AppItem;

/**
 * Opens the info screen of an app tapped in the app grid, as the other app grids do.
 */
final class SearchGridClickListener implements AdapterView.OnItemClickListener {

		final SearchFragment fragment;

		SearchGridClickListener(SearchFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Every grid item must be a non-null AppItem; anything else throws here or on the next
			// line.
			AppItem item = (AppItem) parent.getItemAtPosition(position);
			AppSettings.openAppInfo(fragment.getBaseActivity(), item.infoUrl);
		}
	}
