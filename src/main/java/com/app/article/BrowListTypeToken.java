/*
 * Captures the ResponseWrapper<BrowGroupList> type for the emoticon-group request.
 */
package com.app.article;

import unnamed.BrowGroupList;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class BrowListTypeToken extends TypeReference<ResponseWrapper<BrowGroupList>> {
}
