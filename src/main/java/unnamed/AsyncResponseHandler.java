package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * Receives the outcome of an HttpRequestTask. The worker sends messages; the hooks run on the
 * looper of the thread that made the handler (the main looper if that thread has none), in the
 * order onStart, onSuccess or onFailure, onFinish.
 */
public class AsyncResponseHandler {
	private static final int SUCCESS_MESSAGE = 0;
	private static final int FAILURE_MESSAGE = 1;
	private static final int START_MESSAGE = 2;
	private static final int FINISH_MESSAGE = 3;

	private final Handler handler;

	public AsyncResponseHandler() {
		Looper looper = Looper.myLooper();
		// The looper is fixed at construction, so hooks run on the creating thread whichever
		// worker thread sends the messages.
		handler = new Handler(looper != null ? looper : Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				AsyncResponseHandler.this.handleMessage(msg);
			}
		};
	}

	public void onStart() {
	}

	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}

	final void sendStartMessage() {
		handler.sendMessage(handler.obtainMessage(START_MESSAGE));
	}

	final void sendFinishMessage() {
		handler.sendMessage(handler.obtainMessage(FINISH_MESSAGE));
	}

	final void sendFailureMessage(Throwable error, String content) {
		// Error and body travel in one Object[], in the order handleMessage unpacks them.
		handler.sendMessage(handler.obtainMessage(FAILURE_MESSAGE, new Object[] { error, content }));
	}

	/**
	 * Reads the body as UTF-8; a status of 300 or more is a failure with an HttpResponseException.
	 */
	final void sendResponseMessage(HttpResponse response) throws IOException {
		StatusLine status = response.getStatusLine();
		HttpEntity entity = response.getEntity();
		// Read before the status check so failures also carry the body; a response without an
		// entity gives null.
		String responseBody = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
		if (status.getStatusCode() >= 300) {
			sendFailureMessage(new HttpResponseException(status.getStatusCode(),
					status.getReasonPhrase()), responseBody);
		} else {
			// arg1 carries the status code; arg2 is not read.
			handler.sendMessage(handler.obtainMessage(SUCCESS_MESSAGE, status.getStatusCode(), 0,
					responseBody));
		}
	}

	private void handleMessage(Message msg) {
		switch (msg.what) {
		case SUCCESS_MESSAGE:
			onSuccess(msg.arg1, (String) msg.obj);
			break;
		case FAILURE_MESSAGE:
			Object[] failure = (Object[]) msg.obj;
			onFailure((Throwable) failure[0], (String) failure[1]);
			break;
		case START_MESSAGE:
			onStart();
			break;
		case FINISH_MESSAGE:
			onFinish();
			break;
		}
	}
}
