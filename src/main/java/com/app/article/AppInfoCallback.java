/*
 * Handles the app-detail response for AppInfoActivity. A result is stored on the activity and
 * shown, and the app's download task status is then queried by its id. An empty result or a failed
 * request closes the activity, and the progress indicator is hidden when the request finishes.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.appdownload.DownloadManager;
import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;
import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.ResponseWrapper;

final class AppInfoCallback extends ApiCallback {

    final AppInfoActivity activity;

    AppInfoCallback(AppInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result) {
        // The result is stored before the null check, so a null response also leaves
        // activity.appInfo null.
        activity.appInfo = (AppInfo) result;
        if (activity.appInfo == null) {
            Logger.toast("详情页数据为空");
            activity.finish();
        } else {
            AppInfoActivity.showAppInfo(activity);

            DownloadManager.getTaskStatus(activity.appInfo.id);
        }
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        activity.hideProgress();
    }

    @Override
    public final void onFailure(ApiException error, ResponseWrapper response) {
        super.onFailure(error, response);
        activity.finish();
    }
}
