/*
 * HttpClient request interceptor. It adds a gzip Accept-Encoding unless one is already set, then
 * copies each entry of the owner's headers map onto the request.
 */
package unnamed;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

import java.util.Map;

/**
 * Asks for gzip and adds the client's extra headers to every request.
 */
final class RequestInterceptor implements HttpRequestInterceptor {
	private final HttpClientWrapper owner;

	RequestInterceptor(HttpClientWrapper owner) {
		this.owner = owner;
	}

	@Override
	public void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
		for (Map.Entry<String, String> header : owner.headers.entrySet()) {
			// addHeader appends, so a header name already on the request ends up sent twice rather
			// than replaced.
			request.addHeader(header.getKey(), header.getValue());
		}
	}
}
