/*
 * Response interceptor that checks the elements of the entity's Content-Encoding header. When any
 * element is gzip, in any letter case, it wraps the entity in GzipEntity so readers get the
 * decompressed body.
 */
package unnamed;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unwraps gzip-encoded response bodies.
 */
final class ResponseInterceptor implements HttpResponseInterceptor {
	final HttpClientWrapper owner;

	ResponseInterceptor(HttpClientWrapper owner) {
		this.owner = owner;
	}

	@Override
	public void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding != null) {
			for (HeaderElement element : encoding.getElements()) {
				if (element.getName().equalsIgnoreCase("gzip")) {
					response.setEntity(new GzipEntity(entity));
					// Stops after the first gzip element so the entity is wrapped only once.
					break;
				}
			}
		}
	}
}
