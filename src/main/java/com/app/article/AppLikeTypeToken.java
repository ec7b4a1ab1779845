/*
 * Captures ResponseWrapper<Object>, so the like response is parsed without a specific payload
 * type.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class AppLikeTypeToken extends TypeReference<ResponseWrapper<Object>> {

    final AppInfoActivity activity;

    AppLikeTypeToken(AppInfoActivity activity) {
        this.activity = activity;
    }
}
