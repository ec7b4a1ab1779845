/*
 * Access-ordered map used as ImageLoader's strong bitmap cache. Once it holds more than the
 * owner's maxSize entries, the least recently used bitmap is moved into the owner's soft-reference
 * cache and dropped from this map.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class BitmapLruCache extends LinkedHashMap<String, Bitmap> {
    final ImageLoader owner;

    BitmapLruCache(ImageLoader imageLoader) {
        // The true flag orders entries by access, so the eldest entry passed to removeEldestEntry
        // is the least recently used one.
        super(15, 0.75f, true);
        owner = imageLoader;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<String, Bitmap> entry) {
        boolean shouldRemove = false;
        if (size() > owner.maxSize) {
            String key = entry.getKey();
            owner.softCache.put(key, new SoftReference(entry.getValue()));
            shouldRemove = true;
        }
        return shouldRemove;
    }
}
