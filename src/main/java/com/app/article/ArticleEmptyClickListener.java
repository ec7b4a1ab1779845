/*
 * Click listener tied to an ArticleDetailActivity whose onClick takes no action.
 */
package com.app.article;

import android.view.View;

final class ArticleEmptyClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleEmptyClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
