/*
 * Captures the ArrayList<TagItem> type used to read saved tag items in setTagItems.
 */
package com.app.article;

import java.util.ArrayList;

import unnamed.TagItem;
import unnamed.TypeReference;

final class TagItemListTypeToken extends TypeReference<ArrayList<TagItem>> {
}
