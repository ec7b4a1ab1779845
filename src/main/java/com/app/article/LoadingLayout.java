/*
 * Base layout holding a lazily created, non-cancelable progress dialog that subclasses show and
 * hide around loads, plus an abstract canLoadMore query.
 */
package com.app.article;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * <p/>
 * 各页面只要是需要显示加载状态的都可集成本类
 */
public abstract class LoadingLayout extends RelativeLayout {

    private ProgressDialog progressDialog;

    public LoadingLayout(Context context) {
        super(context);
    }

    // 显示加载中界面,若加载框为空则创建
    public final void showLoading() {
        if (progressDialog == null) {
            // Created once on the first call, indeterminate and not cancelable, then reused with
            // its message reset on later calls.
            progressDialog = ProgressDialog.show(getContext(), null, "加载中请稍候...", true, false);
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setMessage("加载中请稍候...");
            progressDialog.show();
        }
    }

    public final void hideLoading() {
        // Does nothing if loading was never shown or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public abstract boolean canLoadMore();

}
