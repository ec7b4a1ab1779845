/*
 * Runs ImageLoader and ImageSources against stub-server image URLs whose w and h query values set
 * the bitmap size. The tests cover the memory and disk caches, offline lookups, a newer request
 * replacing an older one for the same view, cancelling a download, and file descriptors held by
 * disk loads. Every test uses a fresh base URL, so no test is served from another test's cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.sun.management.UnixOperatingSystemMXBean;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.app.article.AppTestSupport;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private String base;
	private Context app;

	@Before
	public void setUp() {
		// nanoTime makes the URLs unique per test run, so neither cache can already hold them.
		base = AppTestSupport.server().baseUrl() + "img/p7_" + System.nanoTime();
		app = RuntimeEnvironment.getApplication();
	}

	private static int widthOf(ImageView view) {
		// Expects a BitmapDrawable; its width is the w value the URL asked for.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	private void goOffline() {
		// A null active network reads as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void displayCachesInMemoryAndOnDiskThenServesOffline() {
		// Width 10 comes from w=10 and is what the assertions check.
		String url = base + "_a.png?w=10&h=20";
		ImageView view = new ImageView(app);
		ImageLoader.getInstance().display(url, view);
		AppTestSupport.idleUntil(() -> view.getDrawable() != null);
		assertEquals(10, widthOf(view));
		File file = new File(ImageLoader.cachedPathFor(url));
		assertTrue(file.isFile());
		// The disk file is named from the MD5 of the full URL, query included, plus ".cache".
		assertEquals(Md5Utils.md5(url) + ".cache", file.getName());

		goOffline();
		assertTrue(ImageLoader.getInstance().isInMemoryOrDisk(url));
		// A URL never fetched gives false, because fetching it fails offline.
		assertTrue(ImageLoader.isCachedUrl(url)); // the disk file, no fetch
		assertFalse(ImageLoader.isCachedUrl(base + "_never.png"));
		ImageView again = new ImageView(app);
		ImageLoader.getInstance().display(url, again);
		// No idling here, so the drawable must have been set synchronously from memory.
		assertEquals(10, widthOf(again)); // memory hit, set at once
	}

	@Test
	public void newerRequestForTheViewWinsAndTheCallerIsNotInterrupted() {
		ImageView view = new ImageView(app);
		AppTestSupport.server().holdFiles(); // the older image can't arrive before the newer request
		ImageLoader.getInstance().display(base + "_old.png?w=11&h=11", view);
		ImageLoader.getInstance().display(base + "_new.png?w=12&h=12", view);
		// Thread.interrupted() also clears the flag; here it checks that replacing the first
		// request did not interrupt the calling thread.
		assertFalse(Thread.interrupted());
		AppTestSupport.server().releaseFiles();
		AppTestSupport.idleUntil(() -> view.getDrawable() != null);
		// 12 is the newer URL's width, so the older image never won.
		assertEquals(12, widthOf(view));
	}

	@Test
	public void isCachedUrlFetchesIntoTheDiskCache() {
		String url = base + "_dl.png";
		assertFalse(ImageLoader.getInstance().isInMemoryOrDisk(url));
		// For an uncached URL this call downloads the file to disk before answering.
		assertTrue(ImageLoader.isCachedUrl(url));
		assertTrue(new File(ImageLoader.cachedPathFor(url)).isFile());
	}

	@Test
	public void taggedViewReboundToTheSameUrlShowsIt() {
		String url = base + "_tag.png?w=13&h=13";
		ImageView view = new ImageView(app);
		AppTestSupport.server().holdFiles(); // the second call finds the first load pending
		ImageLoader.getInstance().displayTagged(url, view);
		// An equal but distinct String checks that the pending load is matched by value, not by
		// reference.
		ImageLoader.getInstance().displayTagged(new String(url), view);
		AppTestSupport.server().releaseFiles();
		AppTestSupport.idleUntil(() -> view.getDrawable() != null);
		assertEquals(13, widthOf(view));
	}

	@Test
	public void canceledDownloadLeavesNoCachedFile() throws Exception {
		String url = base + "_cancel.png";
		ImageRequest request = new ImageRequest(url);
		AppTestSupport.server().holdFiles();
		// Loading on its own thread leaves the test thread free to cancel it.
		Thread load = new Thread(() -> ImageSources.load(request));
		load.start();
		// Polls the thread's stack until it is inside fetchStream, which means it is blocked on
		// the held server.
		AppTestSupport.idleUntil(() -> Arrays.stream(load.getStackTrace())
				.anyMatch(f -> f.getMethodName().equals("fetchStream")));
		request.cancel(); // canceled, as by a newer request for its view
		AppTestSupport.server().releaseFiles();
		load.join();
		// After join, neither cache may hold the cancelled URL.
		assertFalse(ImageLoader.getInstance().isInMemoryOrDisk(url));
	}

	@Test
	public void diskLoadsCloseTheirFiles() {
		String url = base + "_fd.png";
		// Puts the file on disk first, so every following load reads from disk.
		assertTrue(ImageLoader.isCachedUrl(url));
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// before is the baseline descriptor count; most tracks the largest rise seen during the
		// loop.
		long before = os.getOpenFileDescriptorCount(), most = 0;
		for (int i = 0; i < 100; i++) { // a garbage collection may close leaked files midway
			assertNotNull(ImageSources.load(new ImageRequest(url)));
			most = Math.max(most, os.getOpenFileDescriptorCount() - before);
		}
		// 100 loads may raise the open descriptor count by fewer than 20 at peak.
		assertTrue(most < 20);
	}
}
