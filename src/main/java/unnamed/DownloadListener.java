package unnamed;

public interface DownloadListener {
	void onFinished(String paramString);

	void onHttpError(int error, String paramString);

	void onFailed(String paramString);

	void onMessage(String paramString);
}
