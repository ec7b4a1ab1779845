/*
 * Applies a successful article like, reaching ArticleDetailActivity through the click listener
 * that sent the request. It marks the article liked, switches the favorite icon on and refreshes
 * the like count text.
 */
package com.app.article;

import android.widget.TextView;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;
import unnamed.ResponseWrapper;

final class ArticleLikeCallback extends ApiCallback<Object> {

    final ArticleLikeClickListener owner;

    ArticleLikeCallback(ArticleLikeClickListener owner, Type type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public final synchronized void onSuccess(Object result) {
        // The isLiked check turns a second success for the same article into a no-op, so the state
        // and count are not updated twice.
        if (!owner.activity.article.isLiked()) {
            owner.activity.article.markLiked();
            owner.activity.favoriteIcon.setImageResource(R.drawable.favorite_on);
            TextView countView = (TextView) owner.activity.findViewById(R.id.article_like_count);
            countView.setText(String.valueOf(owner.activity.article.likeCount));
        }
    }

    @Override
    public final void onFailure(ApiException error, ResponseWrapper response) {
        super.onFailure(error, response);
    }
}
