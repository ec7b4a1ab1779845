/*
 * Holds a request and the byte count posted by ImageRequest.reportProgress; run does nothing, so
 * posted progress has no visible effect.
 */
package unnamed;

final class ProgressRunnable implements Runnable {
    final ImageRequest request;
    private final long progress;

    ProgressRunnable(ImageRequest imageRequest, long progressValue) {
        request = imageRequest;
        progress = progressValue;
    }

    @Override
    public final void run() {
    }
}
