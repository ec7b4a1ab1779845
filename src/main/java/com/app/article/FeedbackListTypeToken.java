/*
 * Captures the ResponseWrapper<FeedbackPage> type for feedback list requests.
 */
package com.app.article;

import unnamed.FeedbackPage;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

final class FeedbackListTypeToken extends TypeReference<ResponseWrapper<FeedbackPage>> {

	final FeedbackListActivity activity;

	FeedbackListTypeToken(FeedbackListActivity activity) {
		this.activity = activity;
	}
}
