/*
 * Opens the comment dialog for the article shown by ArticleDetailActivity.
 */
package com.app.article;

import android.view.View;

final class ArticleCommentClickListener implements View.OnClickListener {

	final ArticleDetailActivity activity;

	ArticleCommentClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is built on the first click with the activity's tag, sub-tag and article,
		// then reused on later clicks.
		if (activity.commentDialog == null) {
			activity.commentDialog = new CommentDialog(activity, activity.tagId, activity.subTagId, activity.article);
		}
		activity.commentDialog.show();
	}
}
