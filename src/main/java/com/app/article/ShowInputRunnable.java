/*
 * Runnable posted by CommentDialog.show that calls resetInput from the input view's message queue,
 * after show has returned.
 */
package com.app.article;

final class ShowInputRunnable implements Runnable {

    final CommentDialog owner;


    ShowInputRunnable(CommentDialog dialog) {
        this.owner = dialog;
    }


    @Override
    public final void run() {
        owner.resetInput();
    }
}
