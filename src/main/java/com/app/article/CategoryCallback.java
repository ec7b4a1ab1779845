/*
 * Puts a non-empty category result into a new adapter on the owner's list, and an empty or null
 * result leaves the list as it is. onFinish hides the owner's loading view.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;

import unnamed.CategoryItem;

final class CategoryCallback extends ApiCallback<CategoryItem[]> {
	
	final CategoryView owner;

	CategoryCallback(CategoryView owner, Type type) {
		super(type);
		this.owner = owner;
	}

	@Override
	public void onSuccess(CategoryItem[] result) {
		if (result != null && result.length > 0) {
			owner.listView.setAdapter(new CategoryAdapter(owner, result));
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		owner.hideLoading();
	}

}
