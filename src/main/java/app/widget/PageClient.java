/*
 * WebViewClient that reports page events back to its WebPanel. When a page starts it sets up a
 * reload timer, and it cancels that timer when the page finishes or fails. It also moves the panel
 * into the loading, finished or failed state and shows the error overlay when a load fails.
 */
package app.widget;

import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import unnamed.AppLog;

final class PageClient extends WebViewClient
{
  PageClient(WebPanel panel)
  {
    this.panel = panel;
  }

  final WebPanel panel;
  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    AppLog.info("onPageStarted " + url);
    // Only the first page start creates the handler and arms the five-second reload; later starts
    // reuse the same handler and do not arm it again.
    if (this.panel.reloadHandler == null)
    {
    	this.panel.reloadHandler = new ReloadHandler(this.panel);
    	this.panel.reloadHandler.sendEmptyMessageDelayed(0, 5000L);
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    AppLog.info(url);
    boolean handled=url.toLowerCase().startsWith("tmall://");
    if (!handled){
		this.panel.updateLoadState(0);//无论如何都开启进度条显示
		// Other links first switch the panel to loading; the superclass result then decides
		// whether the WebView loads them itself.
		handled=super.shouldOverrideUrlLoading(view, url);
	}
	return handled;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    AppLog.info("onPageFinished " + url);
    // A finished page cancels the pending reload, which stops the ReloadHandler loop.
    if ((this.panel.reloadHandler != null) && (this.panel.reloadHandler.hasMessages(0))) {
      this.panel.reloadHandler.removeMessages(0);
    }
    this.panel.updateLoadState(1);
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
	AppLog.info( "onReceivedError "+failingUrl );
	AppLog.info( "onReceivedError errorCode="+errorCode+" description"+description+" failingUrl="+failingUrl );
    if ((panel.reloadHandler != null) && (panel.reloadHandler.hasMessages(0)))
    {
      panel.reloadHandler.removeMessages(0);
    }
    // The failed state goes first, then the overlay, which sets showingError so later finished
    // events leave the failure title in place.
    panel.updateLoadState(2);
    panel.showErrorView(description);
  }
  
	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
		AppLog.info( "onReceivedHttpAuthRequest");
	}
}
