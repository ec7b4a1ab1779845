/*
 * Hides the emoticon panel whenever the comment input is touched.
 */
package com.app.article;

import android.view.MotionEvent;
import android.view.View;

// 触摸输入框时隐藏表情面板
final class HideBrowTouchListener implements View.OnTouchListener {

    final CommentDialog owner;


    HideBrowTouchListener(CommentDialog dialog) {
        this.owner = dialog;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (owner.browView.getVisibility() != View.GONE) {
            owner.browView.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it as usual,
        // for example placing the cursor.
        return false;
    }
}
