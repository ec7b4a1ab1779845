/*
 * Captures ResponseWrapper<AppInfo> as a generic type, whose getType() tells AppInfoCallback what
 * to parse.
 */
package com.app.article;

import unnamed.AppInfo;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class AppInfoTypeToken extends TypeReference<ResponseWrapper<AppInfo>> {

    final AppInfoActivity activity;

    AppInfoTypeToken(AppInfoActivity activity) {
        this.activity = activity;
    }
}
