/*
 * Robolectric tests for the app detail screen against the local HTTP server from AppTestSupport.
 * They cover loading and binding a detail, closing on an empty or failed load, voting, and the
 * download, install and launch flow through DownloadManager. The recorder keeps the message types
 * of the one task id in watched, so assertions read that task's event sequence in order. tearDown
 * removes stored tasks 25 to 28 and drops the service binder because TaskStore and DownloadManager
 * state outlive a test.
 */
package com.app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;
import kf156.appdownload.TaskStore;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {
	private Application app;
	private String base;
	/**
	 * Task id whose messages the recorder keeps; messages for any other task are ignored.
	 */
	private long watched;
	private final List<Integer> messages = new ArrayList<>();
	private final TaskHandler recorder = new TaskHandler() {
		@Override
		public void onTaskMessage(int msgType, TaskInfo taskInfo) {
			// Appends the message type only; the order of arrival is what the download tests
			// assert.
			if (taskInfo.id == watched) messages.add(msgType);
		}
	};

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		base = AppTestSupport.server().baseUrl();
	}

	@After
	public void tearDown() {
		// 25 to 28 are the ids these tests download or store, so one test's saved tasks are not
		// loaded in the next.
		for (int id = 25; id <= 28; id++) TaskStore.getInstance(app).removeTask(id);
		DownloadManager.getInstance().clearService(); // its receivers die with this test's application
	}

	/** This test's download service (the manager may still hold an earlier test's binder). */
	private void connectDownloads(int id) {
		// watched is set before the recorder is added, and the handler is added after the fresh
		// binding, so the recorder hears this test's service.
		watched = id;
		AppTestSupport.bindDownloadService();
		DownloadManager.addHandler(recorder);
	}

	private AppInfoActivity open(String url) {
		Intent intent = new Intent(app, AppInfoActivity.class);
		// Without a url the intent carries no "url" extra, the case
		// emptyUrlOrFailedLoadClosesTheScreen covers.
		if (url != null) intent.putExtra("url", url);
		return Robolectric.buildActivity(AppInfoActivity.class, intent).setup().get();
	}

	private AppInfoActivity openApp(int id) {
		AppInfoActivity a = open(base + "app/" + id);
		// Waits for both the parsed detail and the closed progress dialog, so the views are bound
		// before a test taps them.
		AppTestSupport.idleUntil(() -> a.appInfo != null && !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	private static String text(AppInfoActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int drawableRes(AppInfoActivity a, int id) {
		// getCreatedFromResId returns the resource a drawable came from, so icons such as
		// good_checked can be compared by id.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void waitFor(int message) {
		// idleUntil keeps running the main looper until the recorder has seen this message type.
		AppTestSupport.idleUntil(() -> messages.contains(message));
	}

	@Test
	public void detailIsLoadedUnderAProgressDialogAndBound() {
		AppInfoActivity a = open(base + "app/33");
		// Right after setup, before the looper has run the answer, a progress dialog is already
		// showing.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		AppTestSupport.idleUntil(() -> a.appInfo != null && !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("魔域之光", text(a, R.id.info_name));
		assertEquals("人气：6300人", text(a, R.id.info_popularity));
		assertEquals("赞:" + a.appInfo.likeCount, text(a, R.id.info_like_count));
		assertEquals("踩:" + a.appInfo.dislikeCount, text(a, R.id.info_dislike_count));
		assertEquals("大小：0.6M", text(a, R.id.info_size));
		assertEquals("魔幻冒险", text(a, R.id.info_intro));
		assertTrue(text(a, R.id.info_description).startsWith("魔域之光"));
		assertEquals("下载", text(a, R.id.info_action));
		LinearLayout shots = (LinearLayout) a.findViewById(R.id.info_screenshots);
		assertEquals(3, shots.getChildCount());
		ImageView icon = (ImageView) a.findViewById(R.id.info_icon);
		// The icon starts as the noicon placeholder; a different resource id means the loaded icon
		// replaced it.
		AppTestSupport.idleUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.noicon);

		// Tapping a screenshot opens a full-screen dialog whose image loads 240 px wide; tapping
		// the image closes it again.
		shots.getChildAt(0).performClick();
		Dialog full = ShadowDialog.getLatestDialog();
		assertTrue(full.isShowing());
		ImageView image = (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
		AppTestSupport.idleUntil(() -> image.getDrawable() != null);
		assertEquals(240, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		image.performClick();
		assertFalse(full.isShowing());

		a.findViewById(R.id.btn_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyUrlOrFailedLoadClosesTheScreen() {
		AppInfoActivity empty = open(null);
		// The toast comes first, then the activity finishes.
		AppTestSupport.idleUntil(() -> "详情页地址为空".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(empty.isFinishing());

		AppInfoActivity missing = open(base + "app/9999");
		// A load that fails leaves appInfo null and still finishes the screen.
		AppTestSupport.idleUntil(missing::isFinishing);
		assertNull(missing.appInfo);
	}

	@Test
	public void likeAndDislikeCountOnce() {
		AppInfoActivity a = openApp(35);
		int likes = a.appInfo.likeCount, dislikes = a.appInfo.dislikeCount;
		// btn_update acts as the like button and btn_reload as the dislike button, as the checked
		// drawables asserted afterwards show.
		a.findViewById(R.id.btn_update).performClick();
		AppTestSupport.idleUntil(() -> "你赞了三国霸业".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.good_checked, drawableRes(a, R.id.btn_update));
		assertEquals("赞:" + (likes + 1), text(a, R.id.info_like_count));
		a.findViewById(R.id.btn_reload).performClick(); // already voted: nothing is sent
		assertEquals("踩:" + dislikes, text(a, R.id.info_dislike_count));
		// Reopening loads the detail from the server again, so voteState 1 shows that the like was
		// stored there and not only drawn on screen.
		assertEquals(1, openApp(35).appInfo.voteState);

		AppInfoActivity b = openApp(36);
		int bDislikes = b.appInfo.dislikeCount;
		b.findViewById(R.id.btn_reload).performClick();
		AppTestSupport.idleUntil(() -> "你踩了群雄逐鹿".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.bad_checked, drawableRes(b, R.id.btn_reload));
		assertEquals("踩:" + (bDislikes + 1), text(b, R.id.info_dislike_count));
	}

	@Test
	public void downloadFromTheDetailInstallsAndOpensTheApp() throws Exception {
		// The download service is connected before the screen opens, so the button's click reaches
		// this test's service.
		connectDownloads(25);
		AppInfoActivity a = openApp(25);
		Button action = (Button) a.findViewById(R.id.info_action);
		ProgressBar bar = (ProgressBar) a.findViewById(R.id.info_progress);
		action.performClick();
		waitFor(2);
		// The sequence starts with types 5 and 4. Every message after those and before the last is
		// 1, and waitFor(2) returned once a 2 arrived. More than 50 messages means progress came
		// in many steps.
		assertEquals(List.of(5, 4), messages.subList(0, 2));
		assertTrue(messages.subList(2, messages.size() - 1).stream().allMatch(m -> m == 1));
		assertTrue(messages.size() > 50);
		assertEquals("安装", action.getText().toString());
		assertEquals(bar.getMax(), bar.getProgress());
		// 102000 is the download's byte count: the bar's max, its progress and the apk's length
		// all equal it.
		assertEquals(102000, bar.getMax());
		// The apk is saved in the cache directory as id, underscore, app name.
		File apk = new File(app.getCacheDir(), "25_手电筒.apk");
		assertEquals(102000, apk.length());
		assertEquals(3, DownloadManager.getTaskStatus(25));

		// A second click, now on 安装, starts an ACTION_VIEW intent for the apk file with the
		// package-archive MIME type.
		action.performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + apk.getPath(), install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		String pkg = "com.example.app25";
		// Registers the package in the shadow package manager with a MAIN/LAUNCHER activity, so it
		// can be launched later. The PACKAGE_ADDED broadcast below is what the download service
		// reacts to.
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
		waitFor(3);
		// The sequence ends with 8 then 3, after which the manager no longer holds task 25 and the
		// button reads 启动.
		assertEquals(List.of(8, 3), messages.subList(messages.size() - 2, messages.size()));
		assertNull(DownloadManager.getTask(25));
		assertEquals("启动", action.getText().toString());
		action.performClick();
		// The launch goes to the launcher activity registered above.
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void pausingAndResumingFinishTheApk() {
		// 20,000,000 bytes, so the download is still running when the pause click lands.
		int size = 20_000_000;
		setSize(26, size); // long enough to pause midway
		connectDownloads(26);
		AppInfoActivity a = openApp(26);
		Button action = (Button) a.findViewById(R.id.info_action);
		action.performClick();
		// A first progress message means the download is running when the button is pressed again.
		waitFor(1);
		assertEquals("下载中", action.getText().toString());
		// Pressing during a download pauses it: message 6 arrives, status turns 2, the button
		// reads 暂停, and no completion message was sent.
		action.performClick();
		waitFor(6);
		assertEquals(2, DownloadManager.getTaskStatus(26));
		assertEquals("暂停", action.getText().toString());
		assertFalse(messages.contains(2));

		// Pressing again resumes the download, and the file reaches the full size.
		action.performClick();
		waitFor(2);
		assertEquals(size, new File(app.getCacheDir(), "26_清理大师.apk").length());
		// The server's data outlives this test, so app 26 goes back to its smaller size for other
		// tests that fetch it.
		setSize(26, 220000);
	}

	private static void setSize(int id, int size) {
		// Changes the server's JSON in place: the app whose id matches gets a new size property.
		AppTestSupport.server().edit(d -> {
			for (JsonElement e : d.getAsJsonArray("apps")) {
				if (e.getAsJsonObject().get("id").getAsInt() == id) e.getAsJsonObject().addProperty("size", size);
			}
		});
	}

	@Test
	public void storedTasksReloadAndAFailedOneResumesFromItsPartFile() throws Exception {
		TaskStore store = TaskStore.getInstance(app);
		store.saveTask(task(26, 5)); // installed: skipped, the rest still load
		store.saveTask(task(27, 4));
		store.saveTask(task(28, 2));
		// A second TaskInfo with task 27's values, built only to learn its temp and apk paths.
		TaskInfo failed = task(27, 4);
		// A 1000-byte part file makes the resumed download ask only for the bytes after it.
		try (FileOutputStream part = new FileOutputStream(failed.tempPath)) {
			part.write(new byte[1000]); // zeros where the server's file starts with "PK"
		}
		// Binding the service loads stored tasks: 26 is not loaded, while 28 comes back.
		connectDownloads(27);
		assertNull(DownloadManager.getTask(26));
		assertNotNull(DownloadManager.getTask(28));
		AppInfoActivity a = openApp(27);
		Button action = (Button) a.findViewById(R.id.info_action);
		// The failed task (status 4) offers 下载 again.
		assertEquals("下载", action.getText().toString());
		action.performClick();
		waitFor(2);
		byte[] apk = Files.readAllBytes(new File(failed.apkPath).toPath());
		// 480000 bytes in all: the 1000 kept from the part file plus 479000 fetched.
		assertEquals(480000, apk.length);
		assertEquals(0, apk[0]); // kept: only bytes 1000- were asked for (Range, 206)
		assertEquals(0, apk[999]);
	}

	/**
	 * Builds a stored task whose url points at the server's apk route and whose files sit in the
	 * cache directory; id 27 gives 27.apk and 27.tmp.
	 */
	private TaskInfo task(int id, int status) {
		TaskInfo t = new TaskInfo();
		t.id = id;
		t.status = status;
		t.name = "app" + id;
		t.packageName = "com.example.app" + id;
		t.url = base + "apk/" + id + ".apk";
		t.apkPath = app.getCacheDir() + "/" + id + ".apk";
		t.tempPath = app.getCacheDir() + "/" + id + ".tmp";
		return t;
	}
}
