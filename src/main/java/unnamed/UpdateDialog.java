/*
 * Builds an AlertDialog from a title and message. The confirm button is added only through
 * setOnConfirmListener, and showDialog just shows the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 版本更新对话框：标题、说明和确认按钮
 */
public final class UpdateDialog extends AlertDialog {

	public UpdateDialog(Context context, String title, String message, String extra) {
		super(context);
		setTitle(title);
		setMessage(message);
	}

	public final void setOnConfirmListener(DialogInterface.OnClickListener listener) {
		// The positive button reads 确定 and runs the given listener, and a later call replaces it.
		setButton(BUTTON_POSITIVE, "确定", listener);
	}

	public final void showDialog() {
		show();
	}
}
