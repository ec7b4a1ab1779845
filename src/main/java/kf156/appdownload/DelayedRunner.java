/*
 * onTaskFinished posts a reset runnable built from this runner to a Handler tied to the creating
 * thread's looper; resetScheduled clears the scheduled flag.
 */
package kf156.appdownload;

import android.os.Handler;

public final class DelayedRunner {
	public Handler handler = new Handler();
	Runnable callback;
	boolean scheduled;
	private Runnable resetRunnable;

	static void resetScheduled(DelayedRunner runner) {
		runner.scheduled = false;
	}

	public DelayedRunner(Runnable callback) {
		this.callback = callback;
		resetRunnable = new ResetRunnable(this);
	}

	void onTaskFinished() {
		handler.post(resetRunnable);
	}
}
