/*
 * Passes each finished background load to ImageLoader.cacheAndDeliver, which caches a non-null
 * bitmap and then delivers it or reports a failure.
 */
package unnamed;

import android.graphics.Bitmap;

final class LoaderCallbackImpl implements BitmapCallback {
    final ImageLoader owner;

    LoaderCallbackImpl(ImageLoader imageLoader) {
        owner = imageLoader;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, ImageRequest imageRequest) {
        owner.cacheAndDeliver(bitmap, imageRequest);
    }
}
