/*
 * Holds one download task's state; toString turns the whole object into JSON with a new Gson on
 * each call, so every field ends up in the text.
 */
package kf156.appdownload;

import com.google.gson.Gson;

/**
 * 下载任务；id 为应用 id，status 见 DownloadManager
 */
public class TaskInfo {
	public long id;
	public String url;
	public String iconUrl;
	public String name;
	public String packageName;
	public String apkPath;
	public String tempPath;
	public int status;
	public long totalSize;
	/** 已下载的字节数 */
	public long currentSize;
	public boolean wifiOnly;

	/** JSON，TaskStore 以此保存并读回任务 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
