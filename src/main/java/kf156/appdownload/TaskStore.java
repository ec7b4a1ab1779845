/*
 * Persists each TaskInfo as its toString text in a PrefsStore named APP_DOWNLOAD_TASK, keyed by
 * the decimal task id, and parses entries back with JsonUtils. The single instance keeps the
 * context from its first call; later contexts are ignored.
 */
package kf156.appdownload;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.PrefsStore;

public final class TaskStore {
	private static TaskStore instance = null;
	private Context context; // 应用程序上下文
	private PrefsStore store;

	private TaskStore(Context context) {
		this.context = context;
		store = new PrefsStore(context, "APP_DOWNLOAD_TASK");
	}

	public static TaskStore getInstance(Context context) {
		if (instance == null) {
			instance = new TaskStore(context);
		}
		return instance;
	}

	public final void saveTask(TaskInfo info) {
		store.putString(info.id + "", info.toString());
	}

	public final void removeTask(long id) {
		store.remove(id + "");
	}

	public final TaskInfo getTask(long id) {
		String taskStr = store.getString(id + "", null);
		return JsonUtils.fromJson(taskStr, TaskInfo.class);
	}

	public final ArrayList<TaskInfo> getAllTasks() {
		Map tasks = store.getAll();
		if (tasks != null && tasks.size() > 0) {
			ArrayList<TaskInfo> list = new ArrayList<TaskInfo>();
			for (Object obj : tasks.values()) {
				TaskInfo info = JsonUtils.fromJson(obj.toString(),
						TaskInfo.class);
				list.add(info);
			}
			return list;
		} else {
			// Null instead of an empty list when nothing is stored, which loadTasks checks for.
			return null;
		}
	}

}
