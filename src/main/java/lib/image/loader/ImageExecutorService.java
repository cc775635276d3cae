/*
 * A fixed pool of three threads with an unbounded queue, so extra loads wait in order instead of
 * being rejected.
 */
package lib.image.loader;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Loads and decodes images on three background threads. */
public class ImageExecutorService extends ThreadPoolExecutor {
    public ImageExecutorService() {
        super(3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
