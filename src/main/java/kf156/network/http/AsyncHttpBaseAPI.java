package kf156.network.http;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.apache.http.client.HttpResponseException;

import unnamed.AsyncResponseHandler;
import unnamed.HttpClientWrapper;
import unnamed.NetworkUtils;
import unnamed.RequestParams;

/**
 * Sends GET requests and hands the parsed envelope to an ApiCallback on the calling thread's
 * looper: onResponse for a parsed body, onFailure with an ApiException code otherwise, then
 * onFinish. The JVM property "api.base" (e.g. "http://127.0.0.1:8080/") replaces the
 * "http://v3.api.example/" prefix of request URLs.
 */
public class AsyncHttpBaseAPI {
	private static final String DEFAULT_BASE = "http://v3.api.example/";
	private static final Gson gson = new Gson();

	protected final Context context;
	private final HttpClientWrapper client = new HttpClientWrapper();

	public AsyncHttpBaseAPI(Context context) {
		this.context = context;
	}

	public <T> void request(String url, RequestParams params, final ApiCallback<T> callback) {
		String base = System.getProperty("api.base");
		if (base != null && url.startsWith(DEFAULT_BASE)) {
			url = base + url.substring(DEFAULT_BASE.length());
		}
		client.get(context, url, params, new AsyncResponseHandler() {
			@Override
			public void onSuccess(int statusCode, String content) {
				Object response;
				try {
					// A type set with setType takes precedence over the response class, so generic
					// envelopes parse with their type arguments.
					response = gson.fromJson(callback.processBody(content),
							callback.getType() != null ? callback.getType() : callback.getResponseClass());
				} catch (RuntimeException e) {
					response = null;
				}
				// A parse exception and a body that parses to null (an empty body, for one) both
				// report code 4, so onResponse never gets null.
				if (response == null) {
					callback.onFailure(new ApiException(4), null);
				} else {
					callback.onResponse(response);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				callback.onFailure(new ApiException(errorCode(error)), null);
			}

			@Override
			public void onFinish() {
				callback.onFinish();
			}
		});
	}

	/**
	 * ApiException codes: -1 no network, 1 timeout, 2 unknown host, 3 HTTP status of 300 or more,
	 * 5 other IO failure (4, an unreadable body, is set by the caller).
	 */
	static int errorCode(Throwable error) {
		// Checked before connectivity, so an HTTP status failure is code 3 even when offline.
		if (error instanceof HttpResponseException) {
			return 3;
		}
		// Checked before the IO types, so a timeout or unknown host while offline reports -1, not
		// 1 or 2.
		if (!NetworkUtils.isNetworkConnected()) {
			return -1;
		}
		if (error instanceof InterruptedIOException) {
			return 1;
		}
		if (error instanceof UnknownHostException) {
			return 2;
		}
		return 5;
	}
}
