package com.app.article;

import android.view.View;

/**
 * Click handler that reloads the tag list in the owning activity.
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
