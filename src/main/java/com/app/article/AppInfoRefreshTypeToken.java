package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;

/**
 * Generic parse type for the refresh request.
 */
final class AppInfoRefreshTypeToken extends TypeReference<ResponseWrapper<Object>> {

    final AppInfoActivity activity;

    AppInfoRefreshTypeToken(AppInfoActivity activity) {
        this.activity = activity;
    }
}
