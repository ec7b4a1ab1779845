/*
 * Static access point that lazily creates one DiskImageSource from ImageLoader's cache directory
 * and forwards calls to it. A null request or any thrown Exception becomes a null or false result.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageSources {
    private static ImageSource source;

    /**
     * Built on first use with whatever directory is set at that moment; later changes to the
     * directory do not reach it. Creation is not synchronized.
     */
    public static ImageSource getSource() {
        if (source == null) {
            source = new DiskImageSource(ImageLoader.getCacheDirectory());
        }
        return source;
    }

    public static Bitmap load(ImageRequest imageRequest) {
        Bitmap result = null;
        try {
            if (imageRequest != null) {
                ImageSource src = getSource();
                if (src != null) {
                    result = src.load(imageRequest);
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * May download, through DiskImageSource.isAvailable, when the file is missing.
     */
    public static boolean isAvailable(ImageRequest imageRequest) {
        boolean available = false;
        try {
            if (imageRequest != null) {
                ImageSource src = getSource();
                if (src != null) {
                    available = src.isAvailable(imageRequest);
                }
            }
        } catch (Exception e) {
            available = false;
        }
        return available;
    }

    /**
     * Checks the disk only and does not download.
     */
    public static boolean isCached(ImageRequest imageRequest) {
        boolean cached = false;
        try {
            if (imageRequest != null) {
                ImageSource src = getSource();
                if (src != null) {
                    cached = src.isCached(imageRequest);
                }
            }
        } catch (Exception e) {
            cached = false;
        }
        return cached;
    }
}
