/*
 * Sends an article like request when the article is not yet liked; otherwise it only shows a
 * toast.
 */
package com.app.article;

import android.view.View;

import kf156.network.http.HomeApi;
import unnamed.Logger;

final class ArticleLikeClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleLikeClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.article.isLiked()) {
            Logger.toast("文章已赞");
        } else {
            // The tag, sub-tag and article id identify the article, and the response goes to
            // ArticleLikeCallback, which updates the screen.
            HomeApi.requestArticleVote(activity.tagId, activity.subTagId, activity.article.id, new ArticleLikeCallback(this,
                    new ArticleLikeTypeToken(this).getType()));
        }
    }
}
