/*
 * Reply handler for a feedback submission: success logs a notice and finishes FeedbackActivity,
 * while onFinish hides its progress indicator.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

import unnamed.Logger;

final class FeedbackSubmitCallback extends
        ApiCallback<Object>
{

    final FeedbackActivity activity;


    FeedbackSubmitCallback(FeedbackActivity activity, Type type) {

        super(type);

        this.activity = activity;
    }


    @Override
    public final void onSuccess(Object t) {
        Logger.log("反馈已提交");
        // Only onSuccess closes the activity; onFailure is not overridden here.
        activity.finish();
    }


    @Override
    public final void onFinish() {
        super.onFinish();

        activity.hideProgress();
    }
}
