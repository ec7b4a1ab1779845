/*
 * Handles taps on a comment's like icon, whose view tag holds its Comment.
 */
package com.app.article;

import android.view.View;

import kf156.network.http.HomeApi;
import unnamed.Comment;
import unnamed.Logger;

final class CommentLikeClickListener implements View.OnClickListener {

	final ArticleDetailActivity activity;

	CommentLikeClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final Comment comment = (Comment) v.getTag();
		// The liked check comes first, so an already-liked comment only gets a toast and never a
		// request.
		if (comment.isLiked()) {
			Logger.toast("此评论已赞过");
		} else if (comment.id != 0 && AppSettings.uid != comment.userId) {
			HomeApi.requestArticleReply(activity.tagId, activity.subTagId, activity.article.id, comment.id,
					new CommentLikeCallback(this, new CommentLikeTypeToken(this).getType(), comment, v));
		} else {
			Logger.toast("不能给自己点赞哦");
		}
	}
}
