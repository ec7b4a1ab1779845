/*
 * Inflates a layout given at construction once, keeps that view across view recreations, and
 * exposes the attached BaseActivity to subclasses and their listeners. Subclasses wire their
 * widgets in onContentViewCreated, which runs only on that first inflation. showLoading and
 * hideLoading forward to the activity's progress indicator and do nothing before attach.
 */
package com.renrobex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.article.BaseActivity;

public class BaseFragment extends Fragment {

	private BaseActivity activity;
	private int layoutResId;
	// inflated once and reused when the fragment's view is recreated
	private View rootView;

	public BaseFragment(int layoutId) {
		this.layoutResId = layoutId;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity or this cast throws ClassCastException; getBaseActivity
		// returns this reference.
		this.activity = (BaseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning the cached view skips both inflation and onContentViewCreated, so widgets and
		// listeners set up earlier stay in place.
		if (rootView != null) {
			return rootView;
		}
		// A layout id of 0 inflates nothing and falls back to the default Fragment view.
		if (layoutResId != 0) {
			rootView = inflater.inflate(layoutResId, container, false);
			onContentViewCreated(rootView);
		}
		return rootView != null ? rootView : super.onCreateView(inflater,
				container, savedInstanceState);
	}

	void onContentViewCreated(View view) {
	}

	public final BaseActivity getBaseActivity() {
		return activity;
	}

	@Override
	public void onDestroyView() {
		// Detaching from the old parent lets onCreateView add the same view to a new container
		// later.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		super.onDestroyView();
	}

	public final void showLoading() {
		if (activity != null) {
			activity.showProgress();
		}
	}

	public final void hideLoading() {
		if (activity != null) {
			activity.hideProgress();
		}
	}
}
