/*
 * Submit button handler for FeedbackActivity: reads the feedback text and passes it with the
 * activity to the static submitFeedback, with no empty-text check in this class.
 */
package com.app.article;

import android.view.View;

final class FeedbackSubmitListener implements View.OnClickListener
{

    final FeedbackActivity activity;


    FeedbackSubmitListener(FeedbackActivity activity) {

        this.activity = activity;

    }


    @Override
    public final void onClick(View v) {
        String content = activity.contentInput.getText()
                .toString();
        activity.contactInput.getText()
                .toString();
        FeedbackActivity.submitFeedback(
                activity,
                content
        );
    }
}
