package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;

/**
 * Generic parse type for the comment-like request.
 */
final class CommentLikeTypeToken extends TypeReference<ResponseWrapper<Object>> {

    final CommentLikeClickListener owner;

    CommentLikeTypeToken(CommentLikeClickListener owner) {
        this.owner = owner;
    }
}
