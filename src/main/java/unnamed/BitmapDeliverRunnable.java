/*
 * Posted to the request's Handler thread to set the loaded bitmap on the view and then clear the
 * request's tag, so no task stays pending there.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapDeliverRunnable implements Runnable {
    final ImageRequest request;
    private final Bitmap bitmap;

    BitmapDeliverRunnable(ImageRequest imageRequest, Bitmap bitmap) {
        request = imageRequest;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        request.setBitmap(bitmap);
        request.setTag(null);
    }
}
