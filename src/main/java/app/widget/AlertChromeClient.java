package app.widget;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Shows JavaScript alerts as centred toasts instead of dialogs.
 */
final class AlertChromeClient extends WebChromeClient
{
	final WebPanel panel;

	AlertChromeClient(WebPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		// An empty message shows no toast, but every alert is confirmed so the page script goes on.
		if (!TextUtils.isEmpty(message))
		{
			Toast toast = Toast.makeText(this.panel.context, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			View toastView = toast.getView();
			toastView.setBackgroundColor(958903);
			toast.setView(toastView);
			toast.show();
		}
		result.confirm();
		return true;
	}
}
