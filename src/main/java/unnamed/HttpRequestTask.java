package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Runs one GET on an executor thread, retrying as the client's retry handler allows, and reports
 * start, the response or the IO failure, and finish to the handler.
 */
final class HttpRequestTask implements Runnable {
	private final DefaultHttpClient client;
	private final HttpContext context;
	private final HttpGet request;
	private final AsyncResponseHandler responseHandler;

	HttpRequestTask(DefaultHttpClient client, HttpContext context, HttpGet request,
			AsyncResponseHandler responseHandler) {
		this.client = client;
		this.context = context;
		this.request = request;
		this.responseHandler = responseHandler;
	}

	@Override
	public void run() {
		// Start goes out before the first attempt, and finish after either a response or an IO
		// failure.
		responseHandler.sendStartMessage();
		try {
			makeRequestWithRetries();
		} catch (IOException e) {
			responseHandler.sendFailureMessage(e, null);
		}
		responseHandler.sendFinishMessage();
	}

	private void makeRequestWithRetries() throws IOException {
		HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
		int executionCount = 0;
		while (true) {
			try {
				// The same HttpGet is executed again on each retry.
				HttpResponse response = client.execute(request, context);
				// A cancelled request (interrupted worker) reports no response.
				if (!Thread.currentThread().isInterrupted()) {
					responseHandler.sendResponseMessage(response);
				}
				return;
			} catch (IOException e) {
				// executionCount counts failed attempts from 1; once retryRequest says no, the
				// last IOException goes to run as a failure.
				if (!retryHandler.retryRequest(e, ++executionCount, context)) {
					throw e;
				}
			}
		}
	}
}
