/*
 * Cancels the stored DownloadTask when the dialog it is attached to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
	
	final DownloadTask task;

	CancelListener(DownloadTask task) {
		this.task = task;
	}

	public final void onCancel(DialogInterface dialog) {
		this.task.cancel();
	}
}
