/*
 * Wraps DelayedRunner.resetScheduled for one runner as a Runnable, for places that expect a task.
 */
package kf156.appdownload;

final class ResetRunnable implements Runnable {
	final DelayedRunner runner;

	ResetRunnable(DelayedRunner runner) {
		this.runner = runner;
	}

	@Override
	public final void run() {
		DelayedRunner.resetScheduled(runner);
	}
}
