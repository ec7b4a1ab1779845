/*
 * Shows or hides the WebPanel's progress indicator on the handler's thread, according to the
 * message code.
 */
package app.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadingHandler extends Handler {
	final WebPanel panel;
	LoadingHandler(WebPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Code 0 shows the indicator; codes 2 and 3 hide it while keeping its layout space; other
		// codes are ignored.
		switch (msg.what) {
			case 0://开启
				panel.findViewById(R.id.web_panel_content_progress).setVisibility(View.VISIBLE);
				break;
			case 2://关闭
			case 3://关闭
				panel.findViewById(R.id.web_panel_content_progress).setVisibility(View.INVISIBLE);
				break;
		}
	}
}
