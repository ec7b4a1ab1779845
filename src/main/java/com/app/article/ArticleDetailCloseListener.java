/*
 * Close button handler for ArticleDetailActivity that calls finishWithResult first and only then
 * finish.
 */
package com.app.article;

import android.view.View;

final class ArticleDetailCloseListener implements View.OnClickListener {

    final ArticleDetailActivity activity;


    ArticleDetailCloseListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        activity.finishWithResult();
        activity.finish();
    }
}
