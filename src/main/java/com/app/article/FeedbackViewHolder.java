/*
 * Caches one feedback row's four views so getView looks them up once per inflated row.
 */
package com.app.article;

import android.widget.ImageView;
import android.widget.TextView;

final class FeedbackViewHolder {

	final FeedbackAdapter owner;

	ImageView iconView;
	TextView titleView;
	TextView subtitleView;
	ImageView arrowView;

	FeedbackViewHolder(FeedbackAdapter owner) {
		this.owner = owner;
	}
}
