/*
 * Fills a Request. Through into, it either shows a cached bitmap at once, or clears the view and
 * submits an Action to the Dispatcher.
 */
package lib.image.loader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Builds one request and sends it into a view. */
public class RequestCreator {
    public final ImageLoader loader;
    public final Request data;
    public boolean noFade;

    /** A null uri loads nothing; resourceId is 0 (no resource image). */
    public RequestCreator(ImageLoader loader, Uri uri, int resourceId) {
        this.loader = loader;
        this.data = new Request(uri);
        // Each request starts with the loader's default bitmap config.
        data.config = loader.defaultBitmapConfig;
    }

    /**
     * Sets the cached image at once, or clears the view and loads the image in the background.
     * With centerInside the image is decoded for the view's size and scaled to fit inside it.
     */
    public void into(ImageView target, Callback callback) {
        // Clearing the tag makes any earlier Action for this view stale, so its late result won't
        // overwrite this one.
        target.setTag(null);
        if (data.uri == null) {
            target.setImageDrawable(null);
            return;
        }
        if (data.centerInside) {
            // Read at call time: a view that isn't laid out yet gives 0×0, which counts as no size
            // under hasSize.
            data.targetWidth = target.getWidth();
            data.targetHeight = target.getHeight();
            target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        Request request = loader.transformer.transformRequest(data);
        Bitmap cached = loader.cache.get(request.key());
        // On a cache hit the callback runs right away, on the calling thread.
        if (cached != null) {
            target.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        target.setImageDrawable(null);
        loader.dispatcher.dispatchSubmit(new Action(loader, request, target, callback, noFade));
    }
}
