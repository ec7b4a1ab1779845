package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;

/**
 * Generic parse type for the dislike request.
 */
final class AppDislikeTypeToken extends TypeReference<ResponseWrapper<Object>> {

    /**
     * The activity is held but not read in this class.
     */
    final AppInfoActivity activity;

    AppDislikeTypeToken(AppInfoActivity activity) {
        this.activity = activity;
    }
}
