/*
 * Handles the article-detail response. The detail is kept on the activity and its HTML content is
 * loaded, while an empty response or a failed request only shows a toast.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;
import unnamed.AppLog;
import unnamed.ArticleDetailResponse;
import unnamed.Logger;
import unnamed.ResponseWrapper;

final class ArticleDetailCallback extends ApiCallback {

	final ArticleDetailActivity activity;

	ArticleDetailCallback(ArticleDetailActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(final Object result) {
		ArticleDetailResponse response = (ArticleDetailResponse) result;

		// The progress indicator is hidden only on success; onFinish and onFailure leave it
		// showing.
		activity.hideProgress();

		if (response != null && response.detail != null) {
			// The stored detail later supplies shareUrl to the share button for articles whose
			// type is not 1.
			activity.detail = response.detail;
			AppLog.warn("content=" + response.detail.content);
			ArticleDetailActivity.loadHtml(activity, response.detail.content);
		} else {
			Logger.toast("数据为空");
		}
	}

	@Override
	public final void onFinish() {
		super.onFinish();

	}

	@Override
	public final void onFailure(ApiException error, ResponseWrapper response) {
		super.onFailure(error, response);
		Logger.toast("页面数据加载失败，请稍候重试");
	}
}
