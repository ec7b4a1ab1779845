/*
 * Captures ResponseWrapper<Object>, so the article like response is parsed without a specific
 * payload type.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class ArticleLikeTypeToken extends TypeReference<ResponseWrapper<Object>> {

    final ArticleLikeClickListener owner;

    ArticleLikeTypeToken(ArticleLikeClickListener owner) {
        this.owner = owner;
    }
}
