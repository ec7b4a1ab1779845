/*
 * Collects query parameters in a LinkedHashMap so they come out in the order first put. It renders
 * them as a UTF-8 URL-encoded query string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters in insertion order; null values are left out.
 */
public class RequestParams {
	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		// A null key or value is dropped. Putting an existing key replaces its value but keeps its
		// original position.
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	public String get(String key) {
		return params.get(key);
	}

	/**
	 * UTF-8 URL-encoded, e.g. "act=100&key=a+b".
	 */
	public String toQueryString() {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Puts a separator only between pairs, so no params yields an empty string.
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
}
