/*
 * Swaps the comment dialog between the soft keyboard and the emoticon panel, moving focus between
 * the text input and the panel on each click.
 */
package com.app.article;

import android.view.View;

import unnamed.AppLog;

/**
 * 表情切换按钮
 */
final class BrowToggleListener implements View.OnClickListener {

    final CommentDialog owner;


    BrowToggleListener(CommentDialog dialog) {
        this.owner = dialog;
    }


    @Override
    public final void onClick(View view) {
        // 面板隐藏时收起软键盘并显示面板，否则隐藏面板并弹出软键盘
        if (owner.browView.getVisibility() == View.GONE) {

            AppLog.warn("browView.setVisibility(View.VISIBLE)");

            // The keyboard is hidden through the input's window token before the panel becomes
            // visible.
            owner.inputManager.hideSoftInputFromWindow(owner.commentInput.getWindowToken(), 0);

            owner.browView.setVisibility(View.VISIBLE);
            owner.commentInput.clearFocus();
            // Focus moves to the panel, which CommentDialog made focusable in touch mode so it can
            // take it.
            owner.browView.requestFocus();
        } else {
            // Any visibility other than GONE, INVISIBLE included, takes this branch and brings the
            // keyboard back.
            owner.browView.setVisibility(View.GONE);
            owner.commentInput.requestFocus();

            owner.inputManager.showSoftInput(owner.commentInput, 0);
        }
    }
}
