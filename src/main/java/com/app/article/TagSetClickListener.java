package com.app.article;

import android.view.View;

/**
 * Close button: asks whether to save changed tags before leaving, or leaves at once.
 */
final class TagSetClickListener implements View.OnClickListener {
    final TagSetActivity activity;

    TagSetClickListener(TagSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TagSetActivity.confirmExit(activity);
    }
}
