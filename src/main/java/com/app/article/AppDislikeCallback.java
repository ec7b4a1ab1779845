package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

/**
 * On success, marks the app disliked; the progress indicator is hidden in every case.
 */
final class AppDislikeCallback extends ApiCallback<Object> {

    final AppInfoActivity activity;

    AppDislikeCallback(AppInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Runs only when the request succeeds; the response body is not read.
        AppInfoActivity.onDisliked(activity);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        activity.hideProgress();
    }
}
