/*
 * Fixes ResponseWrapper<Object> as its generic supertype, so getType() describes the shape of a
 * feedback reply.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class FeedbackTypeToken extends
        TypeReference<ResponseWrapper<Object>> {

    final FeedbackActivity activity;


    FeedbackTypeToken(FeedbackActivity activity) {

        this.activity = activity;

    }

}
