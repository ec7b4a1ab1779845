/*
 * Lists the tag items held in the shared AppSettings.tagItems for TagSetActivity, one row per item
 * with an icon, a title, an HTML description and an on/off toggle. Toggle states live in the
 * activity's checkStates array, indexed by the same position as the list. One TagCheckedListener,
 * shared by all rows, writes changes back into that array, and fixed items show no toggle.
 */
package com.app.article;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import unnamed.AppLog;
import unnamed.ImageLoader;
import unnamed.TagItem;

final class TagAdapter extends BaseAdapter {

    final TagSetActivity activity;

    /**
     * One listener instance serves every row and finds each row through the position stored in the
     * toggle's tag.
     */
    TagCheckedListener checkedListener = new TagCheckedListener(this);

    TagAdapter(TagSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return AppSettings.tagItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    public final static TagItem getItemAt(int position) {
        return AppSettings.tagItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return getItemAt(position).id;
    }

    TagItem currentItem = null;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        if (convertView == null) {
            holder = new TagViewHolder(this);
            convertView = activity.getLayoutInflater().inflate(R.layout.tag_row, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);

            holder.toggle = (ToggleButton) convertView.findViewById(R.id.toggle);
            holder.toggle.setOnCheckedChangeListener(checkedListener);

            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        currentItem = getItemAt(position);
        AppLog.warn("position=" + position + " item=" + currentItem.name);

        // The image is cleared first because a recycled row would otherwise keep the previous
        // item's icon when this item has no icon URL.
        holder.icon.setImageDrawable(null);
        if (!TextUtils.isEmpty(currentItem.iconUrl)) {
            ImageLoader.getInstance().display(currentItem.iconUrl, holder.icon);
        }

        holder.titleView.setText(currentItem.title);

        if (TextUtils.isEmpty(currentItem.description)) {
            holder.descView.setText("");
        } else {
            holder.descView.setText(Html.fromHtml(currentItem.description));
        }

        if (currentItem.isFixed()) {
            holder.toggle.setVisibility(View.GONE);
        } else {
            holder.toggle.setVisibility(View.VISIBLE);
            // The tag is set before setChecked, so on a recycled row any change callback that
            // setChecked fires writes to the new position and not the old one.
            holder.toggle.setTag(position);
            holder.toggle.setChecked(activity.checkStates[position]);
        }
        return convertView;
    }
}
