/*
 * Handler base that receives download messages on its looper thread and passes those carrying a
 * TaskInfo to onTaskMessage.
 */
package kf156.appdownload;

import android.os.Handler;
import android.os.Message;

public abstract class TaskHandler extends Handler {

	// 只处理其中的消息
	private long taskId;

	/**
	 * A taskId of 0 accepts every task's messages; any other value passes only that id.
	 */
	public final void dispatch(long taskId, Message msg) {
		if (this.taskId != 0) {
			// 分发过滤 id 0 全发
			if (taskId == this.taskId) {
				sendMessage(msg);
			}
		} else {
			sendMessage(msg);
		}

	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof TaskInfo) {
			onTaskMessage(msg.what, (TaskInfo) msg.obj);
		}
		super.handleMessage(msg);
	}

	public abstract void onTaskMessage(int msgType, TaskInfo taskInfo);

}
