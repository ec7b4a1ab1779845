/*
 * Runs the host runner's callback, then reports to the host that the task finished.
 */
package kf156.appdownload;

final class CompletionRunnable implements Runnable {
	final DelayedRunner host;

	CompletionRunnable(DelayedRunner runner) {
		super();
		host = runner;
	}

	public final void run() {
		this.host.callback.run();
		this.host.onTaskFinished();
	}
}
