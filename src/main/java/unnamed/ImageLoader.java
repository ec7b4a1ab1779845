/*
 * Singleton that shows remote images in ImageViews. It checks two memory tiers first: a strong
 * access-ordered cache capped at maxSize, then a soft-reference cache filled by that cache's
 * evictions. After that it falls back to ImageSources. At quality 100 it runs an ImageLoadTask on
 * a cached thread pool, storing a weak holder of the task as the request's tag, and
 * LoaderCallbackImpl passes the result to cacheAndDeliver. Any other quality loads synchronously
 * on the caller's thread. setCacheDirectory must come before the first getInstance, because the
 * constructor creates that directory and ImageSources reads it when it first builds its source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class ImageLoader {
    private ThreadPoolExecutor executor;
    /**
     * Limit checked by BitmapLruCache; with 30, putting a 31st distinct key moves the least
     * recently used bitmap into softCache.
     */
    final int maxSize;
    private HashMap<String, Bitmap> lruCache;
    private static String cacheDirectory;
    private static ImageLoader instance;
    /**
     * Written by evictions inside cacheAndDeliver, which runs on loader threads for background
     * loads, and read without the lruCache lock in submitRequest.
     */
    ConcurrentHashMap<String, SoftReference<Bitmap>> softCache;

    public static void setCacheDirectory(String dir) {
        cacheDirectory = dir;
    }

    public static String getCacheDirectory() {
        return cacheDirectory;
    }

    /**
     * Creates the instance lazily without synchronization, so first use has to come from a single
     * thread.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {
        maxSize = 30;
        softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
        lruCache = new BitmapLruCache(this);
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        FileUtils.createDir(cacheDirectory);
        instance = this;
    }

    /**
     * May download: the disk source's isAvailable fetches the file when it is missing. The probe
     * request has no view and caching turned off.
     */
    public static boolean isCachedUrl(String url) {
        return ImageSources.isAvailable(new ImageRequest(url, null, false));
    }

    public static String cachedPathFor(String url) {
        return ImageSources.getSource().pathFor(url);
    }

    public final void display(String imageUrl, ImageView targetView) {
        submitRequest(new ImageRequest(imageUrl, targetView));
    }

    /**
     * Also sets the view's plain tag to the URL, so a bitmap that arrives for an older URL is not
     * shown once the view has been given a newer one.
     */
    public final void displayTagged(String imageUrl, ImageView targetView) {
        submitRequest(new ImageRequest(imageUrl, targetView, (byte) 0));
    }

    private void submitRequest(ImageRequest imageRequest) {
        if (imageRequest != null && imageRequest.url != null) {
            if (imageRequest.isCacheEnabled()) {
                Bitmap cachedBitmap = getFromMemory(imageRequest);
                if (cachedBitmap != null) {
                    deliver(cachedBitmap, imageRequest, true);
                    return;
                }
                String key = imageRequest.getKey();
                SoftReference<Bitmap> softRef = softCache.get(key);
                Bitmap softBitmap = null;
                if (softRef != null) {
                    softBitmap = softRef.get();
                    // A cleared or recycled soft entry is removed so that later lookups skip it.
                    if (softBitmap == null || softBitmap.isRecycled()) {
                        softCache.remove(imageRequest.getKey());
                        softBitmap = null;
                    }
                }
                if (softBitmap != null) {
                    deliver(softBitmap, imageRequest, true);
                    return;
                }
            }
            // Only the default quality of 100 loads in the background; for any other value the
            // disk read and any download run on this thread.
            if (imageRequest.quality == 100) {
                ImageLoadTask pendingTask = getPendingTask(imageRequest);
                boolean submitNew = true;
                if (pendingTask != null) {
                    // A pending task whose request has the same key is left to finish; a different
                    // one is canceled after the tag is cleared.
                    if (imageRequest.equals(pendingTask.getRequest())) {
                        submitNew = false;
                    } else {
                        imageRequest.setTag(null);
                        pendingTask.cancel();
                    }
                }
                if (submitNew) {
                    ImageLoadTask loadTask = new ImageLoadTask(imageRequest, new LoaderCallbackImpl(this));
                    // ImageLoadTask.run delivers only while this tag still resolves to that task,
                    // so a newer request on the same view suppresses the older result.
                    imageRequest.setTag(new WeakTaskHolder(loadTask));
                    executor.execute(loadTask);
                    return;
                }
                return;
            }
            Bitmap loadedBitmap = ImageSources.load(imageRequest);
            cacheAndDeliver(loadedBitmap, imageRequest);
        }
    }

    /**
     * Checks both memory tiers under the lruCache lock and then, without downloading, whether the
     * cache file exists. The probe uses default hints, so its key is 0_0_-1_ plus the URL and
     * matches only loads made with those values.
     */
    public final boolean isInMemoryOrDisk(String url) {
        ImageRequest imageRequest = new ImageRequest(url);
        String key = imageRequest.getKey();
        boolean inMemory;
        Bitmap bitmap;
        synchronized (lruCache) {
            if (lruCache.containsKey(key) && (bitmap = lruCache.get(key)) != null && !bitmap.isRecycled()) {
                inMemory = true;
            } else if (softCache.containsKey(key)) {
                SoftReference<Bitmap> softRef = softCache.get(key);
                Bitmap softBitmap = softRef != null ? softRef.get() : null;
                inMemory = softBitmap != null && !softBitmap.isRecycled();
            } else {
                inMemory = false;
            }
        }
        return inMemory ? true : ImageSources.isCached(imageRequest);
    }

    /**
     * A hit is removed and put back so it becomes the most recently used entry; a null or recycled
     * entry is dropped and reported as a miss.
     */
    private Bitmap getFromMemory(ImageRequest imageRequest) {
        Bitmap result = null;
        synchronized (lruCache) {
            String key = imageRequest.getKey();
            if (lruCache.containsKey(key)) {
                result = lruCache.get(key);
                if (result == null || result.isRecycled()) {
                    result = null;
                }
                if (result != null) {
                    lruCache.remove(key);
                    lruCache.put(key, result);
                } else {
                    lruCache.remove(key);
                }
            }
        }
        return result;
    }

    /**
     * For background loads this runs on the loader thread. A non-null bitmap is re-put so it
     * becomes the newest entry; a null bitmap is not cached but is still delivered as a failure.
     */
    void cacheAndDeliver(Bitmap bitmap, ImageRequest imageRequest) {
        if (bitmap != null && imageRequest.isCacheEnabled()) {
            synchronized (lruCache) {
                String key = imageRequest.getKey();
                lruCache.remove(key);
                lruCache.put(key, bitmap);
            }
        }
        deliver(bitmap, imageRequest, false);
    }

    /**
     * fromMemory true makes ImageRequest set the bitmap at once on the calling thread instead of
     * posting it to its Handler.
     */
    private static void deliver(Bitmap bitmap, ImageRequest imageRequest, boolean fromMemory) {
        if (bitmap == null) {
            imageRequest.deliverFailure();
        } else {
            imageRequest.deliver(bitmap, fromMemory);
        }
    }

    /**
     * Returns a task only when the tag is a WeakTaskHolder whose task is still reachable; a
     * cleared tag or any other tag gives null.
     */
    protected static ImageLoadTask getPendingTask(ImageRequest imageRequest) {
        Object tagObj = imageRequest.getTag();
        return (tagObj != null && tagObj instanceof WeakTaskHolder) ? ((WeakTaskHolder) tagObj).getTask() : null;
    }
}
