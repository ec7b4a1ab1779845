/*
 * Base class for views that take no context: it passes null to LoadingLayout and gives subclasses
 * an empty onBack hook.
 */
package com.app.article;

public abstract class BaseView extends LoadingLayout {

	protected BaseView() {
		super(null);
	}

	void onBack() {
	}

}
