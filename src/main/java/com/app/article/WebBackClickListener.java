/*
 * Back button handler for WebActivity: a click finishes the activity.
 */
package com.app.article;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
