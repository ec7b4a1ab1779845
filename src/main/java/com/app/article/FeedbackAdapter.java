/*
 * Binds feedback entries to rows and caches each row's views in a holder stored as the row's tag.
 * Entries of type 1 hide the icon, show the arrow, use the green bubble and right-align the
 * subtitle. All other types get the opposite setup.
 */
package com.app.article;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.widget.ItemAdapter;

import unnamed.FeedbackItem;

final class FeedbackAdapter extends ItemAdapter<FeedbackItem> {

	private FeedbackItem item;

	final FeedbackListActivity activity;

	public FeedbackAdapter(FeedbackListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedbackViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new FeedbackViewHolder(this);
			convertView = getInflater().inflate(R.layout.feedback_item, null);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.icon);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.subtitleView = (TextView) convertView
					.findViewById(R.id.subtitle);
			viewHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.arrow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FeedbackViewHolder) convertView.getTag();
		}

		// Both branches below set all four view states, so a recycled row never keeps settings
		// from a row of the other type.
		item = getItem(position);
		if (item.type == 1) {
			viewHolder.iconView.setVisibility(View.INVISIBLE);
			viewHolder.arrowView.setVisibility(View.VISIBLE);
			viewHolder.titleView
					.setBackgroundResource(R.drawable.tip_green_left);
			viewHolder.subtitleView.setGravity(Gravity.RIGHT);
		} else {
			viewHolder.iconView.setVisibility(View.VISIBLE);
			viewHolder.arrowView.setVisibility(View.INVISIBLE);
			viewHolder.titleView.setBackgroundResource(R.drawable.tip_gray);
			viewHolder.subtitleView.setGravity(Gravity.LEFT);
		}

		viewHolder.titleView.setText(item.content);
		viewHolder.subtitleView.setText(item.subtitle);
		return convertView;
	}
}
