/*
 * Handles the reply to a comment post: success closes the dialog and broadcasts the text captured
 * when the request was made; failure logs a message and leaves the dialog open with its text.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.Logger;
import unnamed.ResponseWrapper;

final class CommentSendCallback extends ApiCallback<Object>
{

    final CommentSendListener owner;

    private final String commentText;


    CommentSendCallback(CommentSendListener listener, Type type, String content) {
        super(type);
        this.owner = listener;
        this.commentText = content;
    }


    @Override
    public final void onSuccess(Object t) {
        // 关闭发表评论窗口并通知评论列表更新
        Logger.log("评论发送成功");
        // owner.owner is the CommentDialog behind the send listener; it is closed before the event
        // is posted.
        owner.owner.dismiss();
        CommentDialog.postCommentEvent(commentText);
    }


    @Override
    public final void onFailure(ApiException e, ResponseWrapper response) {
        super.onFailure(e, response);

        Logger.log("评论发送失败，请稍候重试");
    }
}
