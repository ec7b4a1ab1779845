/*
 * Passes download task updates to HomeView's grid. It finds the visible row whose item id equals
 * the task id and updates that row's progress bar and action button. HomeView adds this handler
 * when attached to the window and removes it when detached.
 */
package com.app.article;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;

import unnamed.AppListAdapter;

final class DownloadProgressListener extends TaskHandler {

	final HomeView homeView;

	DownloadProgressListener(HomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onTaskMessage(int action, TaskInfo task) {
		// Skips updates while the grid is missing or empty.
		if (homeView.gridView != null && homeView.gridAdapter != null
				&& homeView.gridAdapter.getCount() > 0) {
			int position;
			for (position = homeView.gridView.getFirstVisiblePosition(); position <= homeView.gridView
					.getLastVisiblePosition(); position++) {
				if (homeView.gridView.getItemIdAtPosition(position) == task.id) {
					// child views are indexed from the first visible item
					View convertView = homeView.gridView
							.getChildAt(position - homeView.gridView
									.getFirstVisiblePosition());
					AppListAdapter.updateProgress(
							action,
							task,
							(ProgressBar) convertView
									.findViewById(R.id.progress),
							(Button) convertView
									.findViewById(R.id.actionBtn));
				}
			}
		}
	}
}
