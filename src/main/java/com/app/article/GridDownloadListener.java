/*
 * Refreshes download progress in PagedGridView's grid: for each task message it scans only the
 * rows currently on screen and updates the progress bar and action button of any row whose item id
 * equals the task id.
 */
package com.app.article;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;

import unnamed.AppListAdapter;

final class GridDownloadListener extends TaskHandler {

    final PagedGridView owner;


    GridDownloadListener(PagedGridView grid) {
        this.owner = grid;
    }


    @Override
    public final void onTaskMessage(int msg, TaskInfo info) {
        // Nothing is done before the grid and adapter exist or while the adapter is empty; rows
        // off screen are skipped entirely.
        if (owner.gridView == null || owner.adapter == null || owner.adapter.getCount() <= 0) {
            return;
        }

        int firstPosition = owner.gridView.getFirstVisiblePosition();

        int lastPosition = owner.gridView.getLastVisiblePosition();
        for (int position = firstPosition; position <= lastPosition; position++) {
            long itemId = owner.gridView.getItemIdAtPosition(position);
            if (itemId == info.id) {
                // 子视图下标从第一个可见项开始计数
                View view = owner.gridView.getChildAt(position - firstPosition);
                AppListAdapter.updateProgress(
                        msg, info, (ProgressBar) view.findViewById(R.id.progress),
                        (Button) view.findViewById(R.id.actionBtn)
                );
            }
        }
    }
}
