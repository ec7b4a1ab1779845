/*
 * Holds the text view of one keyword grid row; KeywordAdapter keeps it in that row's tag.
 */
package com.renrobex.fragment;

import android.widget.TextView;

final class KeywordViewHolder {
	TextView text;

	final KeywordAdapter adapter;

	KeywordViewHolder(KeywordAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
