package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

/**
 * On success, marks the app liked; the progress indicator is hidden on every outcome.
 */
final class AppLikeCallback extends ApiCallback<Object> {

    final AppInfoActivity activity;

    AppLikeCallback(AppInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Runs only on success; the result is ignored, so any body counts.
        AppInfoActivity.onLiked(activity);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        activity.hideProgress();
    }
}
