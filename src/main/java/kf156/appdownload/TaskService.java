package kf156.appdownload;

/**
 * Operations DownloadBinder gives DownloadManager. An unknown id is ignored by startTask and
 * pauseTask, and getTask returns null for it.
 */
public interface TaskService {
	/**
	 * 新增任务
	 * 
	 * @param task
	 */
	public abstract TaskInfo addTask(TaskInfo task);

	/**
	 * 在等待队列启动下载
	 * 
	 * @param taskId
	 */
	public abstract void startTask(long taskId);

	/**
	 * 暂停任务
	 * 
	 * @param taskId
	 */
	public abstract void pauseTask(long taskId);

	/**
	 * 删除任务
	 * 
	 * @param taskId
	 */
	public abstract void cancelTask(long taskId);

	/**
	 * 获得下载信息
	 * 
	 * @param id
	 * @return
	 */
	public abstract TaskInfo getTask(long id);

	/**
	 * 注册广播接收器
	 * 
	 * @param handler
	 */
	public abstract void addHandler(TaskHandler handler);

	/**
	 * 卸载广播接收器
	 * 
	 * @param handler
	 */
	public abstract void removeHandler(TaskHandler handler);

	/**
	 * 触发等待的任务
	 */
	public abstract void resumeWaiting();

}
