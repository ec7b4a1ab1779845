/*
 * Forwards download task messages to the section's visible grid cells. It scans the visible
 * positions, and where a cell's item id matches the task id, it lets the adapter update that
 * cell's progress bar and action button.
 */
package com.app.article;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;

final class SectionDownloadListener extends TaskHandler {

	final HomeSectionView home;

	SectionDownloadListener(HomeSectionView home) {
		super();
		this.home = home;
	}

	@Override
	public void onTaskMessage(int msgType, TaskInfo info) {
		
		// There is nothing to update before the grid exists and has items.
		if (home.gridView == null || home.adapter == null || home.adapter.getCount() <= 0) {
			return;
		}
		
		int start = home.gridView.getFirstVisiblePosition();
		int end = home.gridView.getLastVisiblePosition();
		for (int i = start; i <= end; i++) {
			if (home.gridView.getItemIdAtPosition(i) == info.id) {
				// child views are indexed from the first visible position
				View cView = home.gridView.getChildAt(i - start);
				home.adapter.updateProgress(
						msgType,
						info,
						(ProgressBar) cView
								.findViewById(R.id.progress),
						(Button) cView
								.findViewById(R.id.actionBtn));
			}
		}
	}

}
