/*
 * Opens the share UI with the article's title, description and image, plus a URL.
 */
package com.app.article;

import android.view.View;

final class ArticleShareClickListener implements View.OnClickListener {

	final ArticleDetailActivity activity;

	ArticleShareClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The URL comes from article.url for type 1, otherwise from the loaded detail's shareUrl,
		// and stays empty if the detail has not arrived.
		String urlString = "";
		if (activity.article.type == 1) {
			urlString = activity.article.url;
		} else if (activity.detail != null) {
			urlString = activity.detail.shareUrl;
		}
		ArticleDetailActivity.showShare(activity, activity.article.title, activity.article.description, urlString, activity.article.imageUrl);
	}
}
