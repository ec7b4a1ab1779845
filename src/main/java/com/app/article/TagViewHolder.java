/*
 * Caches the views of one tag row and is stored as the row's tag, so recycled rows skip
 * findViewById lookups.
 */
package com.app.article;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

final class TagViewHolder {
    ImageView icon;
    TextView titleView;
    TextView descView;
    ToggleButton toggle;

    final TagAdapter owner;

    TagViewHolder(TagAdapter owner) {
        this.owner = owner;
    }
}
