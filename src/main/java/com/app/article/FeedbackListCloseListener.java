/*
 * Close button handler for FeedbackListActivity; a click finishes the activity without setting any
 * result.
 */
package com.app.article;

import android.view.View;

final class FeedbackListCloseListener implements View.OnClickListener
{

    final FeedbackListActivity activity;


    FeedbackListCloseListener(FeedbackListActivity activity) {

        this.activity = activity;

    }


    @Override
    public final void onClick(View v) {

        activity.finish();
    }
}
