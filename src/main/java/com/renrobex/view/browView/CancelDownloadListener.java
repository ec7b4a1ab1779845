package com.renrobex.view.browView;

import android.content.DialogInterface;

/**
 * Cancel only clears the loading flag; the running task sees it after its current photo and stops,
 * or, if a new download has started by then, stops silently.
 */
final class CancelDownloadListener implements DialogInterface.OnClickListener {

	final BrowAdapter adapter;

	CancelDownloadListener(BrowAdapter browAdapter) {
		adapter = browAdapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		adapter.loading = false;
	}

}
