/*
 * Fixes ResponseWrapper<Object> as its generic supertype; CommentSendListener passes its getType()
 * to CommentSendCallback.
 */
package com.app.article;

import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class CommentTypeToken extends
        TypeReference<ResponseWrapper<Object>>
{

    final CommentSendListener owner;


    CommentTypeToken(CommentSendListener owner) {
        this.owner = owner;

    }

}
