/*
 * Answers the save prompt: the positive button saves and finishes, and any other button calls
 * cancel on the activity.
 */
package com.app.article;

import android.content.DialogInterface;

final class TagSetDialogListener implements DialogInterface.OnClickListener {
    final TagSetActivity activity;

    TagSetDialogListener(TagSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            TagSetActivity.saveAndFinish(activity);
        } else {
            activity.cancel();
        }
    }
}
