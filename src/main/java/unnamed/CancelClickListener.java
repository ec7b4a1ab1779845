/*
 * Dialog button callback that cancels the stored DownloadTask, whatever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	
	final DownloadTask task;

	CancelClickListener(DownloadTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.task.cancel();
	}
}
