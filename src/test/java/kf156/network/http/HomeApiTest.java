/*
 * Runs the HTTP API layer under Robolectric against a local stub server that is booted before each
 * test. Recorder, an ApiCallback, logs each callback in order and lets the test idle the main
 * looper until the request finishes. The tests cover four paths: a good answer parsed into the
 * token's type, a server-side error code whose message is toasted, a transport failure reached by
 * pointing the api.base property at a port with no listener, and a request whose answer is dropped
 * by cancelRequests.
 */
package kf156.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.app.article.AppTestSupport;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import unnamed.AppItem;
import unnamed.AsyncResponseHandler;
import unnamed.GridPage;
import unnamed.HttpClientWrapper;
import unnamed.ResponseWrapper;
import unnamed.TypeReference;

@RunWith(RobolectricTestRunner.class)
public class HomeApiTest {

	/** Records what reaches the callback, and on which thread, in order. */
	static final class Recorder<T> extends ApiCallback<T> {
		/**
		 * Keeping callbacks in arrival order lets tests assert the exact sequence, such as success
		 * then finish with no failure.
		 */
		final List<String> events = new ArrayList<>();
		T data;
		ApiException error;
		/**
		 * Stays null when no response arrived, as on a refused connection.
		 */
		ResponseWrapper raw;

		Recorder(TypeReference<?> token) {
			// The token names the whole wrapper type, such as ResponseWrapper<GridPage>, while T
			// is only its payload; the tests always pair them that way.
			super(token.getType());
		}

		@Override
		public void onSuccess(T arg) {
			// Checks that results are delivered on the main thread.
			assertSame(Looper.getMainLooper(), Looper.myLooper());
			data = arg;
			events.add("success");
		}

		@Override
		public void onFailure(ApiException e, ResponseWrapper response) {
			// Called first so the base class's own failure handling still runs before the
			// recording.
			super.onFailure(e, response);
			assertSame(Looper.getMainLooper(), Looper.myLooper());
			error = e;
			raw = response;
			events.add("failure");
		}

		@Override
		public void onFinish() {
			events.add("finish");
		}

		/** Idles the paused main looper until onFinish ran. */
		Recorder<T> await() throws InterruptedException {
			// A 15-second deadline; on timeout the loop just ends, and the test's event assertion
			// is what then fails.
			long end = System.currentTimeMillis() + 15000;
			while (!events.contains("finish") && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				// The short sleep gives the background request thread time to answer between
				// idles.
				Thread.sleep(10);
			}
			// One more idle drains main-thread work posted after finish was seen.
			shadowOf(Looper.getMainLooper()).idle();
			return this;
		}
	}

	@Before
	public void startServer() {
		StubServer.boot();
	}

	@Test
	public void goodActIsParsedIntoTheTokensType() throws Exception {
		Recorder<GridPage> cb = new Recorder<>(new TypeReference<ResponseWrapper<GridPage>>() {});
		// act 802 filters by the UTF-8 keyword the query carries
		HomeApi.searchArticles("拳", cb);
		cb.await();
		// The exact list proves no failure callback ran and that finish came last.
		assertEquals(List.of("success", "finish"), cb.events);
		assertEquals(1, cb.data.page);
		assertFalse(cb.data.items.isEmpty());
		for (AppItem item : cb.data.items) {
			// The item name is the assertion message, so a mismatch shows which item failed.
			assertTrue(item.name, item.name.contains("拳"));
		}
	}

	@Test
	public void errorCodeShowsTheServersMessage() throws Exception {
		Recorder<Object> cb = new Recorder<>(new TypeReference<ResponseWrapper<Object>>() {});
		// An empty feedback body is refused by the server; its message must reach both the wrapper
		// and the latest toast.
		HomeApi.sendFeedback("", cb);
		cb.await();
		assertEquals(List.of("failure", "finish"), cb.events);
		// Code 0 marks a server-side refusal, unlike code 5 for a transport failure in the next
		// test.
		assertEquals(0, cb.error.getCode());
		assertEquals("反馈内容不能为空", cb.raw.msg);
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void transportFailureGivesTheApiExceptionCode() throws Exception {
		String base = System.getProperty("api.base");
		int deadPort;
		// Port 0 lets the OS pick a free port; closing the socket before use leaves nothing
		// listening, so connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			deadPort = socket.getLocalPort();
		}
		System.setProperty("api.base", "http://127.0.0.1:" + deadPort + "/");
		try {
			Recorder<GridPage> cb = new Recorder<>(new TypeReference<ResponseWrapper<GridPage>>() {});
			HomeApi.requestActionPaged(202, 1, cb);
			cb.await();
			assertEquals(List.of("failure", "finish"), cb.events);
			// The toast asserted below carries this same code, formatted as "statusCode=5 : "
			// followed by the message.
			assertEquals(5, cb.error.getCode());
			assertNull(cb.raw);
			assertEquals("statusCode=5 : 网络异常", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restored in finally so later tests reach the stub server again even when an
			// assertion fails.
			System.setProperty("api.base", base);
		}
	}

	@Test
	public void cancelRequestsDropsTheAnswerOfItsContext() {
		StubServer server = StubServer.boot();
		Context app = RuntimeEnvironment.getApplication();
		List<String> events = new ArrayList<>();
		HttpClientWrapper client = new HttpClientWrapper();
		server.holdFiles(); // the answer can't come before the cancel
		client.get(app, server.baseUrl() + "img/cancel.png", null, new AsyncResponseHandler() {
			@Override
			public void onStart() {
				events.add("start");
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				events.add("success");
			}

			@Override
			public void onFinish() {
				events.add("finish");
			}
		});
		// Waiting for start makes sure the request is in flight before it is cancelled.
		AppTestSupport.idleUntil(() -> events.contains("start"));
		// Cancel comes before release, so the answer is held back until after the cancel.
		client.cancelRequests(app);
		server.releaseFiles();
		AppTestSupport.idleUntil(() -> events.contains("finish"));
		// Finish is still delivered after a cancel, but success is not.
		assertEquals(List.of("start", "finish"), events);
	}
}
