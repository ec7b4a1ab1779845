/*
 * Holds a WebActivity reference; its onClick takes no action.
 */
package com.app.article;

import android.view.View;

final class WebEmptyClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebEmptyClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
