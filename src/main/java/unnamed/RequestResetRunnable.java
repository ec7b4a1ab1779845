/*
 * Posted when a load fails; it clears the request's tag on the Handler thread and leaves the
 * view's image unchanged.
 */
package unnamed;

final class RequestResetRunnable implements Runnable {
    final ImageRequest request;

    RequestResetRunnable(ImageRequest imageRequest) {
        request = imageRequest;
    }

    @Override
    public final void run() {
        request.setTag(null);
    }
}
