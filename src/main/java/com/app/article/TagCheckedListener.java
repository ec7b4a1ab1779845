/*
 * Records each toggle change in TagSetActivity.checkStates, at the position stored in the toggle's
 * tag.
 */
package com.app.article;

import android.widget.CompoundButton;

import unnamed.Logger;

final class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TagAdapter adapter;

    TagCheckedListener(TagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int position = (Integer) buttonView.getTag();

        // Turning off a fixed item is undone: the button is set back on and its state is forced to
        // true.
        if (TagAdapter.getItemAt(position).isFixed() && !isChecked) {
            Logger.toast("默认频道不允许关闭");
            buttonView.setChecked(true);
            adapter.activity.checkStates[position] = true;
        } else {
            adapter.activity.checkStates[position] = isChecked;
        }
    }
}
