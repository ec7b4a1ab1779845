/*
 * Close button handler that just finishes FeedbackActivity, with no result set and no
 * confirmation.
 */
package com.app.article;

import android.view.View;

final class FeedbackCloseListener implements View.OnClickListener
{

    final FeedbackActivity activity;


    FeedbackCloseListener(FeedbackActivity activity) {

        this.activity = activity;

    }


    @Override
    public final void onClick(View v) {

        activity.finish();
    }
}
