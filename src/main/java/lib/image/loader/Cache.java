/*
 * An LRU cache of decoded bitmaps whose limit is counted in bytes.
 */
package lib.image.loader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** The memory cache of decoded images: a seventh of the app's memory class. */
public class Cache extends LruCache<String, Bitmap> {
    public Cache(Context context) {
        // The memory class is in megabytes: a class of 64 gives 67,108,864 / 7 = 9,586,980 bytes.
        super(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024 / 7);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counts bytes, so a 100×100 ARGB_8888 bitmap costs 40,000.
        return value.getByteCount();
    }
}
