/*
 * Loads the next comments page using currentPage, which ArticleCommentsPageCallback advances after
 * each successful load.
 */
package com.app.article;

import android.view.View;

final class ArticleMoreClickListener implements View.OnClickListener {

	final ArticleDetailActivity activity;

	ArticleMoreClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ArticleDetailActivity.loadMoreComments(activity, activity.currentPage);
	}
}
