package com.app.article;

/**
 * Runs the same save-or-leave check as the close button, posted to the UI thread on back.
 */
final class TagSetRunnable implements Runnable {
    final TagSetActivity activity;

    TagSetRunnable(TagSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TagSetActivity.confirmExit(activity);
    }
}
