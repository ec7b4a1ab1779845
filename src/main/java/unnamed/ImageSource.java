/*
 * Backend contract for loading a request's bitmap, checking or fetching its availability, and
 * mapping a URL to its stored path.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageSource {

    Bitmap load(ImageRequest imageRequest);

    boolean isAvailable(ImageRequest imageRequest);

    boolean isCached(ImageRequest imageRequest);

    String pathFor(String imageUrl);
}
