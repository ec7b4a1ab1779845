package unnamed;

import android.graphics.Bitmap;

public final class ImageLoadTask implements Runnable {
    private BitmapCallback callback;
    private ImageRequest request;
    private volatile Thread worker;

    public final ImageRequest getRequest() {
        return request;
    }

    public ImageLoadTask(ImageRequest imageRequest, BitmapCallback bitmapCallback) {
        request = imageRequest;
        callback = bitmapCallback;
    }

    @Override
    public final void run() {
        worker = Thread.currentThread();
        // Both fields are read once, as cancel on another thread may null them at any time.
        ImageRequest imageRequest = request;
        BitmapCallback bitmapCallback = callback;
        Bitmap bitmap = ImageSources.load(imageRequest);
        // Delivers only if this task is still the one tagged on the request; a newer task for the
        // same view suppresses this result.
        if (imageRequest != null && ImageLoader.getPendingTask(imageRequest) == this && bitmapCallback != null) {
            bitmapCallback.onBitmapLoaded(bitmap, imageRequest);
        }
        // Both fields are dropped after one run, so a task delivers at most once.
        callback = null;
        request = null;
        worker = null;
    }

    public final void cancel() {
        Thread thread = worker;
        if (thread != null) {
            thread.interrupt();
        }
        // Canceling the request clears its tag, so later progress and delivery for it are
        // dropped.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        request = null;
        callback = null;
    }
}
