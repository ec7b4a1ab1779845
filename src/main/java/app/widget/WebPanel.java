/*
 * Hosts a WebView with a title bar, a bottom bar of back, more, refresh and open buttons, and an
 * error overlay. loadPage starts a load, and PageClient reports back through updateLoadState and
 * showErrorView; LoadingHandler toggles the progress indicator, and ReloadHandler reloads every
 * five seconds until a load finishes or fails. Three flags track the overlay and history:
 * showingError while it is up, errorPending once it should go at the next finished load, and
 * historyPending so the first load after loadPage clears the back stack.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppLog;
import unnamed.Logger;

public final class WebPanel extends LinearLayout implements View.OnClickListener {
    private boolean showTitleBar = true;    
    private WebView webView;
    private TextView titleView;
    private ImageButton closeButton;
    private String title;
    private String url;    
    private View.OnClickListener moreListener;
    private View.OnClickListener closeListener;
    private View.OnClickListener extraListener;
    private LinearLayout bottomBar;
    private ImageButton moreButton;
    private ImageButton backButton;
    private ImageButton refreshButton;
    private ImageButton openButton;    

    /**
     * Package-visible so AlertChromeClient can build toasts with it.
     */
    Context context;
    /**
     * Created by PageClient on the first page start and shared with it.
     */
    ReloadHandler reloadHandler;
    private LoadingHandler loadHandler;
    /**
     * Set by loadPage so the next finished or failed load clears history, making the new URL the
     * first entry of the back stack.
     */
    private boolean historyPending;
    /**
     * The error overlay is still attached but should be removed the next time a load finishes.
     */
    private boolean errorPending;
    private boolean showingError;    
    private WebViewClient pageClient;    
        
    public WebPanel(Context context, View.OnClickListener moreListener, View.OnClickListener closeListener, View.OnClickListener extraListener) {
        super(context);
        // Created before the layout, so load states can be posted even if the setup below fails.
        loadHandler = new LoadingHandler(this);
        this.context= context;
        this.closeListener = closeListener;
        this.moreListener = moreListener;
        this.extraListener = extraListener;
        // A failure here is only printed and can leave the views null; reloadPage, updateLoadState
        // and showErrorView check webView for null.
        try {
            LayoutInflater.from(this.context).inflate(R.layout.web_panel, this, true);            
            if (!showTitleBar) {
                findViewById(R.id.web_panel_titlebar_layout).setVisibility(View.GONE);
            }
            titleView=(TextView) findViewById(R.id.web_panel_titlebar_title);
            closeButton = (ImageButton) findViewById(R.id.web_panel_titlebar_btn_close);
            webView = (WebView) findViewById(R.id.web_panel_content_webview);
            // With no close listener the close button is hidden.
            if (this.closeListener != null) {
                closeButton.setOnClickListener(this.closeListener);
            } else {
                closeButton.setVisibility(View.GONE);
            }
            
            bottomBar = (LinearLayout) findViewById(R.id.web_panel_bottom_layout);
            
            backButton = (ImageButton) findViewById(R.id.web_panel_bottom_btn_back);
            // Stays disabled until a finished load reports that the WebView can go back.
            backButton.setEnabled(false);
            
            moreButton = (ImageButton) findViewById(R.id.web_panel_bottom_btn_more);
            refreshButton = (ImageButton) findViewById(R.id.web_panel_bottom_btn_refresh);
            openButton = (ImageButton) findViewById(R.id.web_panel_bottom_btn_open);
            
            backButton.setOnClickListener(this);
            moreButton.setOnClickListener(this);
            refreshButton.setOnClickListener(this);
            openButton.setOnClickListener(this);
            
			// PageClient feeds page events into updateLoadState and showErrorView;
			// AlertChromeClient shows JavaScript alerts as toasts.
			pageClient = new PageClient(this);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebViewClient(pageClient);
            webView.setWebChromeClient(new AlertChromeClient(this));
            
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A visible overlay is not removed now but marked pending, so it stays over the page during
     * the reload and goes when the reload finishes.
     */
    final void reloadPage()
    {
        if (this.webView != null)
        {
            if (this.showingError)
            {
                this.showingError = false;
                this.errorPending = true;
            }
            this.webView.reload();
        }
    }


    // state: 0 loading, 1 finished, 2 failed
    void updateLoadState(int state)
    {
        // For example, loadPage sends 0 (loading title, indicator on), PageClient later sends 1
        // (title restored, back button updated, indicator off) or 2 (failure title, clicks off).
        if (this.webView != null) switch (state) {
	        case 2 :
	            // A failed first load also clears history, so back cannot return to the page shown
	            // before loadPage.
	            if (this.historyPending)
	            {
	                this.webView.clearHistory();
	                this.historyPending = false;
	            }
	            this.titleView.setText("加载失败");
	            this.webView.setClickable(false);
	            break; //失败
	            
	        case 1 :
	            // While the overlay is up the failure title and disabled clicks are kept.
	            if (!this.showingError)
	            {
	                this.titleView.setText(this.title);
	                this.webView.setClickable(true);
	                if (this.historyPending)
	                {
	                    this.webView.clearHistory();
	                    this.historyPending = false;
	                    AppLog.info("loadIndex " + String.valueOf(this.webView.canGoBack()) + " " + String.valueOf(this.webView.canGoForward()));
	                }
	            }
                this.backButton.setEnabled(this.webView.canGoBack());
	            
	            // The overlay is the WebView's last child because showErrorView appends it, so
	            // removing the last child removes it.
	            if (this.errorPending)
	            {
	                this.errorPending = false;
	                this.webView.removeViewAt(this.webView.getChildCount() - 1);
	            }
	            
	            if (this.loadHandler.hasMessages(1))
	            {
	                this.loadHandler.removeMessages(1);
	            }
	            // Code 2 hides the progress indicator in LoadingHandler.
	            this.loadHandler.sendEmptyMessage(2);
	            this.webView.requestFocus();
	            break;
	            
	        case 0 :
	            this.titleView.setText("加载中...");
	            this.loadHandler.sendEmptyMessage(0);
	            break;//进度条显示
        }
    }

    /**
     * Appends the error layout as the WebView's last child and writes the error text into it; the
     * other methods depend on it being last.
     */
    void showErrorView(String errorString){
    	if (this.webView != null){
    		this.showingError = true;
    		LayoutInflater.from(this.context).inflate(R.layout.web_panel_webview_error_view, this.webView, true);
    		((TextView)this.webView.findViewById(R.id.web_panel_error_view_tip)).setText(errorString);
    		this.webView.setHorizontalScrollBarEnabled(false);
        }
    }
    public final void loadPage(String title, String url) {
        this.title = title;
        this.url = url;
        AppLog.info("url=" + url);
        titleView.setText(title);
        // Drops an overlay left by a previous load, shown or marked for removal, before starting a
        // new URL.
        if (this.showingError || this.errorPending)
         {
             this.webView.removeViewAt(this.webView.getChildCount() - 1);
         }
         // The new URL becomes the root of the back stack once its first load finishes or fails.
         this.historyPending = true;
         this.errorPending = false;
         this.showingError = false;
         this.updateLoadState(0);// 加载网页
        try {
            webView.loadUrl(this.url);
        } catch (Exception e) {
            e.printStackTrace();
            this.updateLoadState(2);
            showErrorView("页面加载失败");
        }
    }

    /**
     * Stops loading, detaches the WebView from its parent, removes its children, including any
     * overlay, destroys it and drops the references. loadPage and onClick use webView without a
     * null check, so they must not run after this.
     */
    public final void release() {
        if (this.webView != null) {
        	this.webView.stopLoading();
        	((ViewGroup) this.webView.getParent()).removeView(this.webView);
        	this.webView.removeAllViews();
        	this.webView.destroy();
        }
        this.webView = null;
        this.pageClient = null;
        this.titleView = null;
        this.closeButton = null;
        this.title = null;
        this.url = null;
        this.closeListener = null;
        this.context = null;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.web_panel_bottom_btn_back :
                // Going back from the overlay marks it pending, so it is removed once the previous
                // page finishes loading.
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    this.backButton.setEnabled(this.webView.canGoBack());
                    if (this.showingError) {
                        this.showingError = false;
                        this.errorPending = true;
                    }
                }
                break;
            case R.id.web_panel_bottom_btn_more :
                if (this.moreListener != null) {
                    this.moreListener.onClick(view);
                }
                break;
            case R.id.web_panel_bottom_btn_refresh :
                this.reloadPage();
                break;
            // Hands the current URL to another app with ACTION_VIEW; if that fails a message is
            // shown with Logger.show.
            case R.id.web_panel_bottom_btn_open :
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(this.url));
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.show("\u627e\u4e0d\u5230\u53ef\u6253\u5f00\u7684\u5e94\u7528");
                }
                break;
        }
    }

    /**
     * The bar exists only if inflation in the constructor succeeded, hence the null check.
     */
    public final void hideBottomBar() {
        if (this.bottomBar != null) {
            this.bottomBar.setVisibility(View.GONE);
        }
    }
}
