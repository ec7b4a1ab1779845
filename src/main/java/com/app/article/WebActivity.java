/*
 * Shows a web page from the intent's "title" and "url" extras in a WebPanel; a null or empty url
 * logs a message and finishes at once, and finish releases the panel.
 */
package com.app.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.widget.WebPanel;

import unnamed.Logger;

/**
 * <p/>
 * 通用Web加载页面，根据传入的标题与Url加载网页
 */
public class WebActivity extends BaseActivity {

    private WebPanel webView;
    private View.OnClickListener leftListener = new WebBackClickListener(this);
    private View.OnClickListener rightListener = new WebEmptyClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");

        if (TextUtils.isEmpty(url)) {
            Logger.log("URL为空，无法打开");
            // Finishing here leaves webView null, so the finish override skips release.
            finish();

        } else {

            if (webView == null) {
                // The back listener fills two of the panel's button slots.
                webView = new WebPanel(this, leftListener, leftListener, rightListener);
            }
            webView.hideBottomBar();
            webView.loadPage(title, url);
            setContentView(webView);
        }
    }

    @Override
    public void finish() {
        if (webView != null) {
            // Release runs before super.finish on every finish path once the panel exists.
            webView.release();
        }
        super.finish();
    }
}
