/*
 * Builds an Apache DefaultHttpClient with 60-second connect and read timeouts. It sends requests
 * through the system default proxy when the current network type name contains "wap".
 */
package unnamed;

import android.content.Context;
import android.net.Proxy;

import kf156.application.Kf156Application;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpClientFactory {
	private static int CONNECT_TIMEOUT = 60000;
	private static int SO_TIMEOUT = 60000;

	public static HttpClient createHttpClient() {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
		DefaultHttpClient client = new DefaultHttpClient(httpParams);
		Context context = Kf156Application.getAppContext();
		// Lowercasing makes the test ignore case, so "WAP" and "wap" both match.
		String net = NetworkUtils.getNetworkType(context).toLowerCase();
		boolean isWap = net.indexOf("wap") >= 0;
		if (isWap) {
			String hostIp = Proxy.getDefaultHost();
			// The proxy is set only when a non-empty default host exists; otherwise requests go
			// direct.
			if ((hostIp != null) && (!hostIp.equals(""))) {
				client.getParams()
						.setParameter("http.route.default-proxy",
								new HttpHost(hostIp, Proxy.getDefaultPort()));
			}
		}
		return client;
	}
}
