/*
 * Base for the app's activities that adds a reusable, non-cancelable loading dialog and reports
 * each resume, pause and touch to ActivityStats and Bugtags. showProgress creates the dialog on
 * first use and reshows the same one later, while hideProgress dismisses it and does nothing
 * before the first show.
 */
package com.app.article;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;

import unnamed.ActivityStats;

public class BaseActivity extends FragmentActivity {
	private ProgressDialog progressDialog;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
	/**
	 * Keeping the dialog in a field means repeated calls reuse one instance instead of stacking
	 * new dialogs.
	 */
	public final void showProgress() {
		if (this.progressDialog == null) {
			this.progressDialog = ProgressDialog.show(this, null, "加载中请稍候...", true, false);
			this.progressDialog.setCancelable(false);
		} else {
			this.progressDialog.setMessage("加载中请稍候...");
			this.progressDialog.show();
		}
	}
	public final void hideProgress() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}
    @Override
    public void onResume() {
    	super.onResume();
        ActivityStats.start(this);
        Bugtags.onResume(this);
    }
    @Override
    public void onPause() {
    	super.onPause();
        ActivityStats.stop(this);
        Bugtags.onPause(this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	Bugtags.onDispatchTouchEvent(this, ev);
    	return super.dispatchTouchEvent(ev);
    }
}
