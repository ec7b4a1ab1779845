/*
 * Applies a successful comment like to the tapped like icon and to the count view beside it.
 */
package com.app.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;
import unnamed.Comment;
import unnamed.ResponseWrapper;

final class CommentLikeCallback extends ApiCallback<Object> {

    final CommentLikeClickListener owner;

    /**
     * The comment and the tapped view are captured per request, so this callback updates exactly
     * the objects that were passed in.
     */
    private final Comment comment;

    private final View view;

    CommentLikeCallback(CommentLikeClickListener owner, Type type, Comment comment, View view) {
        super(type);
        this.owner = owner;
        this.comment = comment;
        this.view = view;
    }

    @Override
    public final void onSuccess(Object result) {
        comment.markLiked();
        ((ImageView) view).setImageResource(R.drawable.ic_praise_on);
        // The count view is looked up in the icon's parent, so both views must sit in the same
        // ViewGroup in the row layout.
        TextView countView = (TextView) ((ViewGroup) view.getParent()).findViewById(R.id.comment_like_count);
        // Large counts are capped for display: 1000 shows "999+", while 999 shows "999".
        if (comment.likeCount > 999) {
            countView.setText("999+");
        } else {
            countView.setText(String.valueOf(comment.likeCount));
        }
    }

    @Override
    public final void onFailure(ApiException error, ResponseWrapper response) {
        super.onFailure(error, response);
    }
}
