/*
 * Runs image loads off the main thread. dispatchSubmit hands an Action to the executor, and hunt
 * finds a handler and produces a bitmap. The result or the failure is then posted back to the main
 * thread, where Action changes the view.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import app.bitmap.RequestHandler;

import java.io.IOException;
import java.io.InputStream;

import stream.Streams;

/** Loads each action's image on the executor, caches it and completes the action on the main thread. */
public class Dispatcher {
    public final Context context;
    public final ImageExecutorService service;
    public final Handler mainThreadHandler;
    public final Downloader downloader;
    public final Cache cache;
    public final Stats stats;

    public Dispatcher(Context context, ImageExecutorService service, Handler mainThreadHandler,
            Downloader downloader, Cache cache, Stats stats) {
        this.context = context;
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }

    public void dispatchSubmit(Action action) {
        service.execute(() -> {
            try {
                Bitmap bitmap = hunt(action);
                // Views may only be changed on the main thread, so both outcomes are posted there.
                mainThreadHandler.post(() -> action.complete(bitmap));
            } catch (IOException | RuntimeException e) {
                mainThreadHandler.post(() -> action.error(e));
            }
        });
    }

    /** Loads through the first handler that takes the request and decodes at the request's size. */
    Bitmap hunt(Action action) throws IOException {
        Request request = action.request;
        // Handlers are tried in list order, and only the first that accepts the request loads it;
        // if that load fails, later handlers aren't tried.
        for (RequestHandler handler : action.loader.requestHandlers) {
            if (handler.canHandleRequest(request)) {
                RequestHandler.Result result = handler.load(request, 0);
                Bitmap bitmap = result.bitmap;
                // A handler that already returns a bitmap skips decoding.
                if (bitmap == null) {
                    byte[] bytes;
                    try (InputStream in = result.source.inputStream()) {
                        // The whole stream is read into memory so the same bytes can be decoded
                        // twice.
                        bytes = Streams.readAll(in);
                    }
                    BitmapFactory.Options options = RequestHandler.createBitmapOptions(request);
                    if (options != null && options.inJustDecodeBounds) {
                        // With inJustDecodeBounds set, this pass returns no bitmap but fills the
                        // image's width and height into options. computeSampleSizeFromBounds then
                        // uses them, with the target size, before the real decode.
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        RequestHandler.computeSampleSizeFromBounds(request.targetWidth, request.targetHeight, options, request);
                    }
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    if (bitmap == null) {
                        throw new IOException("Failed to decode " + request.uri);
                    }
                }
                // Cached under the request's key, so a later into for the same uri and size finds
                // it at once.
                cache.put(request.key(), bitmap);
                return bitmap;
            }
        }
        throw new IllegalStateException("Unrecognized type of request: " + request.uri);
    }
}
