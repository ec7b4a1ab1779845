package com.app.article;

/**
 * Posts a tag-list reload so it can run later on a handler or the UI thread.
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
