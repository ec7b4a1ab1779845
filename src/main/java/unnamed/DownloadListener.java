/*
 * Outcome callbacks called from DownloadTask.run, which start executes on a worker thread.
 */
package unnamed;

public interface DownloadListener {
	void onFinished(String path);

	void onHttpError(int responseCode, String message);

	void onFailed(String error);

	void onMessage(String message);
}
