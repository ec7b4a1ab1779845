/*
 * View references for one gallery row, filled once when BrowAdapter.getView inflates the row and
 * kept in its tag; thumbAdapter stays on its grid and only gets new photos.
 */
package com.renrobex.view.browView;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final  class ItemViewHolder {

	final BrowAdapter adapter;

	ItemViewHolder(BrowAdapter browAdapter) {
		adapter = browAdapter;
	}

	GridView grid;
	LinearLayout container;
	TextView title;
	ImageView preview;
	Button downloadButton;
	ThumbAdapter thumbAdapter;
}
