/*
 * Binds one app row through AppListAdapter and checks its texts, its action label and the progress
 * bar's visibility. The same row is then rebound after each TaskStore status from 0 to 4 is saved,
 * and finally after the task is removed and the package is installed through Robolectric's shadow
 * package manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.app.article.AppTestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kf156.appdownload.TaskInfo;
import kf156.appdownload.TaskStore;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {

	private View row;

	/**
	 * Reads from the row field, so a row must be bound before each call.
	 */
	private String text(int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void rowShowsTheAppAndLabelFollowsTheTaskState() throws Exception {
		AppTestSupport.server();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		AppItem app = new AppItem();
		app.id = 9001;
		app.name = "测试应用";
		app.packageName = "com.example.app9001";
		app.likeCount = 3;
		app.dislikeCount = 1;
		app.popularity = 70;
		AppListAdapter adapter = new AppListAdapter(host);
		adapter.replaceItems(new ArrayList<AppItem>(Arrays.asList(app)));
		// A null convertView makes the adapter build a new row.
		row = adapter.getView(0, null, null);
		// Each count is shown after its label, so likeCount 3 gives "赞:3"; with no task and no
		// installed package the action shows the download label.
		assertEquals(Arrays.asList("测试应用", "赞:3", "踩:1", "人气:70", "下载"), Arrays.asList(text(R.id.app_title),
				text(R.id.user_like_count), text(R.id.user_dislike_count), text(R.id.user_popularity), text(R.id.actionBtn)));
		// With no task saved, the progress bar is hidden.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.progress).getVisibility());

		// task status 0..4: waiting, downloading, paused, downloaded (apk present), failed
		String[] labels = {"等待", "下载中", "暂停", "安装", "下载"};
		int[] bar = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE};
		TaskStore store = TaskStore.getInstance(host);
		TaskInfo task = new TaskInfo();
		task.id = app.id;
		task.packageName = app.packageName;
		// A real temporary file gives status 3 an apk that exists on disk.
		task.apkPath = File.createTempFile("app", ".apk").getPath();
		for (int status = 0; status < labels.length; status++) {
			task.status = status;
			// The same task object is saved again with each new status, and getView picks up the
			// stored state.
			store.saveTask(task);
			// Passing the previous row as convertView checks that a recycled row updates both its
			// label and its bar.
			row = adapter.getView(0, row, null);
			assertEquals(labels[status], text(R.id.actionBtn));
			assertEquals(bar[status], row.findViewById(R.id.progress).getVisibility());
		}

		// an installed app launches
		store.removeTask(app.id);
		PackageInfo installed = new PackageInfo();
		installed.packageName = app.packageName;
		shadowOf(host.getPackageManager()).installPackage(installed);
		row = adapter.getView(0, row, null);
		assertEquals("启动", text(R.id.actionBtn));
	}
}
