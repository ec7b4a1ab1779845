/*
 * Describes one image load: its URL, the sizing values that make up its cache key, the target view
 * and the thread it was created on. When it is built on a Looper thread, its Handler posts
 * progress, delivery and failure back to that thread. Without a Handler, progress is dropped and
 * delivery and failure act on the calling thread. Its tag holds the pending load and is cleared by
 * delivery, failure and cancel. The tag lives on the view under R.id.tag, or in the tag field when
 * there is no view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class ImageRequest {
    private boolean canceled;
    public int loadedHeight;
    public int loadedWidth;
    private ImageView imageView;
    /**
     * Built on the first getKey call and never rebuilt, so changing the hints or sampleSize after
     * that call does not change the key.
     */
    private String cacheKey;
    public int heightHint;
    public int widthHint;
    protected Object tag;
    long totalLength;
    protected final String url;
    private Handler handler;
    private boolean shouldCache;
    public int quality;
    public int sampleSize;
    private boolean tagged;

    public final boolean isCacheEnabled() {
        return shouldCache;
    }

    public ImageRequest() {
        this(null, null);
    }

    public ImageRequest(String imageUrl) {
        this(imageUrl, null);
    }

    public ImageRequest(String imageUrl, ImageView targetView) {
        this(imageUrl, targetView, true);
    }

    public ImageRequest(String imageUrl, ImageView targetView, byte dummy) {
        this(imageUrl, targetView, true);
        tagged = true;
        if (targetView != null) {
            targetView.setTag(imageUrl);
        }
    }

    /**
     * sampleSize starts at -1, which selects scaled decoding, and quality at 100, which selects
     * background loading.
     */
    public ImageRequest(String imageUrl, ImageView targetView, boolean cacheEnabled) {
        tagged = false;
        sampleSize = -1;
        quality = 100;
        shouldCache = true;
        url = imageUrl;
        imageView = targetView;
        shouldCache = cacheEnabled;
        sampleSize = -1;
        widthHint = 0;
        heightHint = 0;
        // The Handler binds to the creating thread's Looper; on a thread without one it stays
        // null.
        if (Looper.myLooper() != null) {
            handler = new Handler();
        }
    }

    public final String getKey() {
        if (cacheKey == null) {
            // For example, hints 0 and 0, sampleSize -1 and url u give 0_0_-1_u.
            cacheKey = widthHint + "_" + heightHint + "_" + sampleSize + "_" + url;
        }
        return cacheKey;
    }

    /**
     * Idempotent; clearing the tag also detaches the pending task from this request's view.
     */
    protected final void cancel() {
        if (!canceled) {
            canceled = true;
            setTag(null);
        }
    }

    public final boolean isCanceled() {
        return canceled;
    }

    public final void setTotalLength(long length) {
        totalLength = length;
    }

    protected final void reportProgress(long bytesLoaded) {
        if (!canceled) {
            if (handler != null) {
                handler.post(new ProgressRunnable(this, bytesLoaded));
            }
        }
    }

    protected final void deliverFailure() {
        if (handler == null) {
            setTag(null);
        } else {
            handler.post(new RequestResetRunnable(this));
        }
    }

    /**
     * A canceled request shows nothing. Otherwise the bitmap is set on the calling thread when
     * delivery is immediate or there is no Handler, and posted to the Handler in every other case.
     */
    protected final void deliver(Bitmap bitmap, boolean immediate) {
        if (!canceled) {
            if (immediate || handler == null) {
                setBitmap(bitmap);
                setTag(null);
            } else {
                handler.post(new BitmapDeliverRunnable(this, bitmap));
            }
        }
    }

    /**
     * With a view, the tag is stored on the view, so all requests for that view share one slot;
     * without a view it is kept in this object.
     */
    protected final void setTag(Object newTag) {
        if (imageView != null) {
            imageView.setTag(R.id.tag, newTag);
        } else {
            tag = newTag;
        }
    }

    protected final Object getTag() {
        return imageView != null ? imageView.getTag(R.id.tag) : tag;
    }

    /**
     * A null bitmap or a missing view leaves the view unchanged.
     */
    public final void setBitmap(Bitmap bitmap) {
        if (bitmap != null && imageView != null) {
            // The URL is compared by value with the plain tag set by the tagged constructor.
            if (tagged && !url.equals(imageView.getTag())) {
                return;
            }
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares cache keys only, so two requests with the same URL and sizing are
        // equal whatever their views.
        return other != null && other instanceof ImageRequest && getKey().equals(((ImageRequest) other).getKey());
    }
}
