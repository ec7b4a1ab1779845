/*
 * Forwards download task messages to AppInfoActivity, but only for the task whose id matches the
 * app the activity currently shows.
 */
package com.app.article;

import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;

final class AppInfoDownloadListener extends TaskHandler {

    final AppInfoActivity activity;


    AppInfoDownloadListener(AppInfoActivity activity) {
        this.activity = activity;

    }


    @Override
    public final void onTaskMessage(int msg, TaskInfo info) {
        // Messages that arrive before appInfo is set are dropped rather than queued.
        if (activity.appInfo == null) {
            return;
        }
        if (activity.appInfo.id == info.id) {
            activity.updateDownloadState(msg, info);
        }
    }
}
