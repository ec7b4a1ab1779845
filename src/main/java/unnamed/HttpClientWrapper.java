/*
 * Runs asynchronous HTTP GET requests on a cached thread pool through one DefaultHttpClient that
 * uses a thread-safe connection pool. get builds the URL with buildUrl, submits an HttpRequestTask
 * and records its Future under the caller's Context. cancelRequests later cancels each recorded
 * Future that is still reachable for that Context. The request and response interceptors receive
 * this wrapper, and headers starts empty.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public final class HttpClientWrapper {
    /**
     * Static, so it is shared by all instances; it sets the per-route connection limit, while the
     * total limit is fixed at 20.
     */
    private static int maxConnectionsPerRoute = 20;
    /**
     * In milliseconds; it bounds the wait for a pooled connection, connecting and each socket
     * read.
     */
    private static int timeoutMillis = 20000;
    private final HttpContext httpContext;
    private DefaultHttpClient client;
    private ThreadPoolExecutor executor;
    /**
     * Weak keys let an entry go once its Context is otherwise unreachable; the Futures are weakly
     * held too, so entries for finished tasks may read as null.
     */
    private final Map<Context, List<WeakReference<Future<?>>>> requestsByContext;
    final Map<String, String> headers;


    public HttpClientWrapper() {
        BasicHttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, timeoutMillis);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(maxConnectionsPerRoute));
        ConnManagerParams.setMaxTotalConnections(httpParams, 20);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(httpParams, String.format("android-async-http/%s (http://loopj.com/android-async-http)", "1.4.1"));
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", createSslFactory(), 443));
        ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        client = new DefaultHttpClient(connManager, httpParams);
        client.addRequestInterceptor(new RequestInterceptor(this));
        client.addResponseInterceptor(new ResponseInterceptor(this));

        client.setHttpRequestRetryHandler(new RequestRetryHandler());
        // A cached pool creates threads on demand, so only the connection limits above bound
        // parallel network use.
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        requestsByContext = new WeakHashMap();
        headers = new HashMap();
    }

    private static SSLSocketFactory createSslFactory() {
        // Default factory: verifies certificate chains and host names
        return SSLSocketFactory.getSocketFactory();
    }

    /**
     * Interrupts running requests and stops the pool; after this, submit in get throws
     * RejectedExecutionException.
     */
    public final void shutdown() {
        executor.shutdownNow();
    }

    /**
     * Cancels, with interruption, each still-reachable Future recorded for this Context and then
     * forgets the Context; cleared references are skipped, and an unknown Context is a no-op.
     */
    public final void cancelRequests(Context context) {
        List<WeakReference<Future<?>>> requestList = requestsByContext.get(context);
        if (requestList != null) {
            for (WeakReference<Future<?>> ref : requestList) {
                Future<?> future = ref.get();
                if (future != null) {
                    future.cancel(true);
                }
            }
        }
        requestsByContext.remove(context);
    }

    public final void get(Context requestContext, String url, RequestParams requestParams, AsyncResponseHandler responseHandler) {
        HttpGet httpGet = new HttpGet(buildUrl(url, requestParams));
        // The request runs on the executor; get returns at once. Its Future is kept under
        // requestContext for cancelRequests.
        Future<?> request = executor.submit(new HttpRequestTask(client, httpContext, httpGet, responseHandler));
        // With a null Context the request still runs but is not recorded, so cancelRequests cannot
        // reach it.
        if (requestContext != null) {
            List<WeakReference<Future<?>>> requestList = requestsByContext.get(requestContext);
            if (requestList == null) {
                requestList = new LinkedList<WeakReference<Future<?>>>();
                requestsByContext.put(requestContext, requestList);
            }
            requestList.add(new WeakReference<Future<?>>(request));
        }
    }

    /**
     * Appends requestParams.toQueryString() after ?, or after & when the URL already contains ?;
     * for example /x with q=1 gives /x?q=1, and /x?p=2 gives /x?p=2&q=1. Null params return the
     * URL unchanged.
     */
    public static String buildUrl(String url, RequestParams requestParams) {
        if (requestParams != null) {
            String queryParams = requestParams.toQueryString();
            if (url.indexOf("?") == -1) {
                url += "?" + queryParams;
            } else {
                url += "&" + queryParams;
            }
        }
        return url;
    }
}
