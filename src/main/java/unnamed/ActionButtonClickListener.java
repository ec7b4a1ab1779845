/*
 * Handles taps on a list row's action button by reading back the AppItem that
 * AppListAdapter.getView stored as the button's tag. If the item's package is installed it
 * launches the app; otherwise it picks a DownloadManager action from the item's task status code.
 * The tag must be set before any click, or the cast yields null.
 */
package unnamed;

import android.view.View;

import kf156.appdownload.DownloadManager;

final class ActionButtonClickListener implements View.OnClickListener {

    final AppListAdapter adapter;

    ActionButtonClickListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AppItem item = (AppItem) v.getTag();
        if (DownloadManager.isPackageInstalled(item.packageName)) {
            PackageUtils.openApp(adapter.context, item.packageName);
        } else {
            AppLog.warn("state="+DownloadManager.getTaskStatus(item.id));
            // Status is read again rather than reused from the log call. Codes 1 and 2 pause and
            // resume, 3 installs, 4 also resumes, 5 launches, and any code not listed creates a
            // new task from the item.
            switch (DownloadManager.getTaskStatus(item.id)) {
                case 0:
                    // waiting: nothing to do
                    break;
                case 1:
                    DownloadManager.pauseTask(item.id);
                    break;
                case 2:
                    DownloadManager.resumeTask(item.id);
                    break;
                case 3:
                    DownloadManager.installTask(item.id);
                    break;
                case 4:
                    DownloadManager.resumeTask(item.id);
                    break;
                case 5:
                    PackageUtils.openApp(adapter.context, item.packageName);
                    break;
                default:
                    DownloadManager.createTask(item);
                    break;
            }
        }
    }
}
