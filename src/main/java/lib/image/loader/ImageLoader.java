/*
 * Holds the parts every image load shares: the dispatcher, the memory cache, the failure listener,
 * the request transformer and the ordered request handlers that Dispatcher.hunt tries in turn.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.bitmap.AssetRequestHandler;
import app.bitmap.RequestHandler;

import java.util.ArrayList;
import java.util.List;

/** Loads images into views: from the memory cache, or in the background through its request handlers. */
public class ImageLoader {
    public static volatile ImageLoader singleton;
    /**
     * Posts work to the main thread, where views can be changed.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Where a loaded image came from; network loads report NETWORK.
     */
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    /** Changes each request before it is submitted. */
    public interface RequestTransformer {
        /**
         * Returns the request unchanged, for loaders that need no rewriting.
         */
        RequestTransformer IDENTITY = request -> request;

        Request transformRequest(Request request);
    }

    /** Told of each image that failed to load. */
    public interface Listener {
        /**
         * Called on the main thread from Action.error for every failed load.
         */
        void onImageLoadFailed(ImageLoader loader, Uri uri, Exception exception);
    }

    public final Dispatcher dispatcher;
    public final Cache cache;
    public final Listener listener;
    public final RequestTransformer transformer;
    public final List<RequestHandler> requestHandlers = new ArrayList<>();
    public final Stats stats;
    public final Bitmap.Config defaultBitmapConfig;

    public ImageLoader(Context context, Dispatcher dispatcher, Cache cache, Listener listener,
            RequestTransformer transformer, List<RequestHandler> extraRequestHandlers, Stats stats,
            Bitmap.Config defaultBitmapConfig, boolean indicatorsEnabled, boolean loggingEnabled) {
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.listener = listener;
        this.transformer = transformer;
        this.stats = stats;
        this.defaultBitmapConfig = defaultBitmapConfig;
        // Extra handlers go first, so they can claim requests before the built-in asset and
        // network handlers; a null list adds none.
        if (extraRequestHandlers != null) {
            requestHandlers.addAll(extraRequestHandlers);
        }
        requestHandlers.add(new AssetRequestHandler(context));
        requestHandlers.add(new NetworkRequestHandler(dispatcher.downloader));
    }
}
