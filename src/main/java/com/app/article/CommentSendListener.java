/*
 * Send button handler: rejects an empty comment with a log message, otherwise posts it with the
 * article's tag ids and the current default emoticon id, handing the text to CommentSendCallback.
 */
package com.app.article;

import android.text.TextUtils;
import android.view.View;

import kf156.network.http.HomeApi;

import unnamed.Logger;

final class CommentSendListener implements View.OnClickListener
{

    final CommentDialog owner;


    CommentSendListener(CommentDialog dialog) {
        this.owner = dialog;
    }


    @Override
    public final void onClick(View view) {
        String content = owner.commentInput.getText().toString();
        // TextUtils.isEmpty only catches null or zero length, so whitespace-only text such as " "
        // is still sent.
        if (TextUtils.isEmpty(content)) {
            Logger.log("不允许发送空评论");
        } else {
            // 提交评论到服务器
            CommentSendCallback callback = new CommentSendCallback(this, new CommentTypeToken(
                    this
            )
                    .getType(), content
            );
            // Argument order is tag id, sub-tag id, article id, emoticon id, text, callback.
            HomeApi.postComment(
                    owner.tagId, owner.subTagId, owner.article.id,
                    AppSettings.defaultBrow.id, content, callback
            );
        }
    }
}
