/*
 * Describes one image load; the Dispatcher decodes it using its size and config.
 */
package lib.image.loader;

import android.graphics.Bitmap;
import android.net.Uri;

/** What to load and how to decode it; a target size of 0 means none. */
public class Request {
    public final Uri uri;
    public int targetWidth;
    public int targetHeight;
    public boolean centerInside;
    public boolean onlyScaleDown;
    public boolean purgeable;
    public Bitmap.Config config;

    public Request(Uri uri) {
        this.uri = uri;
    }

    public boolean hasSize() {
        // One set dimension is enough: 200×0 counts as having a size.
        return targetWidth != 0 || targetHeight != 0;
    }

    /** The memory cache's key: the same image at the same size. */
    public String key() {
        // Only the uri and the target size form the key: a uri at 200×0 gives the uri, a newline
        // and "200x0".
        return uri + "\n" + targetWidth + "x" + targetHeight;
    }
}
