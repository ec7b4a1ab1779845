package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Retries a failed GET at once, at most twice; an unknown host, a timeout or an SSL failure is
 * not retried.
 */
final class RequestRetryHandler implements HttpRequestRetryHandler {
	private static final int MAX_RETRIES = 2;

	RequestRetryHandler() {
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// executionCount is the number of attempts so far. Counts 1 and 2 may retry, so a request
		// runs at most three times.
		if (executionCount > MAX_RETRIES) {
			return false;
		}
		// Socket and connect timeouts are InterruptedIOException subclasses, so they are excluded
		// here too.
		return !(exception instanceof UnknownHostException
				|| exception instanceof InterruptedIOException || exception instanceof SSLException);
	}
}
