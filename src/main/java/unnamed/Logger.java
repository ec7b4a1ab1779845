package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows messages to the user as toasts in the colours given to init. Safe from any thread: the
 * toast is posted to the main looper. Null or empty text shows nothing.
 */
public final class Logger {
	private static Context context;
	private static int textColor;
	private static int backgroundColor;
	private static Handler handler;

	public static void init(Context appContext, String textColor, String backgroundColor) {
		context = appContext;
		// parseColor throws for an unknown colour string, so a bad colour fails here instead of at
		// each toast.
		Logger.textColor = Color.parseColor(textColor);
		Logger.backgroundColor = Color.parseColor(backgroundColor);
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * log, toast, show(msg) and showMessage all show the same short toast.
	 */
	public static void log(String msg) {
		show(msg, false);
	}

	public static void toast(String msg) {
		show(msg, false);
	}

	public static void show(String msg) {
		show(msg, false);
	}

	public static void showMessage(String msg) {
		show(msg, false);
	}

	/**
	 * @param longDuration true shows the toast for the long duration
	 */
	public static void show(final String msg, final boolean longDuration) {
		// Before init the context is null, so messages are dropped.
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast toast = Toast.makeText(context, msg,
						longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
				View view = toast.getView();
				// getView can return null; then the toast shows in the default colours.
				if (view != null) {
					view.setBackgroundColor(backgroundColor);
					TextView text = (TextView) view.findViewById(android.R.id.message);
					if (text != null) {
						text.setTextColor(textColor);
					}
				}
				toast.show();
			}
		});
	}
}
