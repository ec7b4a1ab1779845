/*
 * Fixes ResponseWrapper<GridPage> as its generic supertype; its getType() lets PageLoadCallback
 * receive a GridPage.
 */
package com.app.article;

import unnamed.GridPage;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class PageTypeToken extends
    TypeReference<ResponseWrapper<GridPage>> {

    final PagedGridView owner;


    PageTypeToken(PagedGridView owner) {
        this.owner = owner;

    }

}
