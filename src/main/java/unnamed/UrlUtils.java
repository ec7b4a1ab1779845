/*
 * Static shortcut that hands URL building to HttpClientWrapper.buildUrl.
 */
package unnamed;

public final class UrlUtils {

	public static String buildUrl(String url, RequestParams params) {
		return HttpClientWrapper.buildUrl(url, params);
	}
}
