package com.renrobex.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.app.article.R;

import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;

import unnamed.AppListAdapter;

/**
 * Updates download progress in place on the visible grid cells instead of reloading the grid.
 */
final class SearchDownloadListener extends TaskHandler {

	final SearchFragment fragment;

	SearchDownloadListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onTaskMessage(int message, TaskInfo task) {
		// Acts only while results are showing in the app grid, that is for an app search tag.
		if (fragment.showingResult && SearchFragment.isAppSearchType(fragment.searchType)
				&& fragment.appGrid != null && fragment.appAdapter != null
				&& fragment.appAdapter.getCount() > 0) {
			int start = fragment.appGrid.getFirstVisiblePosition();
			int end = fragment.appGrid.getLastVisiblePosition();
			// Scans only the visible range; off-screen items get their state when their views are
			// next bound.
			for (int i = start; i <= end; i++) {
				long id = fragment.appGrid.getItemIdAtPosition(i);
				if (id == task.id) {
					// child views are indexed from the first visible position
					View convertView = fragment.appGrid.getChildAt(i - start);
					ProgressBar progressBar = (ProgressBar) convertView
							.findViewById(R.id.progress);
					Button button = (Button) convertView
							.findViewById(R.id.actionBtn);
					AppListAdapter.updateProgress(message, task, progressBar, button);
				}
			}
		}
	}
}
