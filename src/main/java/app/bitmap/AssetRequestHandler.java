/*
 * Serves image requests for files bundled in the app's assets. Requests qualify by URI shape, and
 * loading opens the asset through a lazily fetched AssetManager and wraps the stream as a
 * disk-sourced result.
 */
package app.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import lib.image.loader.ImageLoader;
import lib.image.loader.Request;

import stream.Source;
import stream.Streams;

/** A {@link RequestHandler} for loading images from {@code file:///android_asset/} URIs. */
public class AssetRequestHandler extends RequestHandler {

  public final Context context;
  public final Object lock = new Object();
  public AssetManager assetManager;

  public AssetRequestHandler(Context context) {
    this.context = context;
  }

  @Override
  public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    // The lock and second null check make sure getAssets is called by just one thread, even when
    // the first loads run at the same time.
    if (assetManager == null) {
      synchronized (lock) {
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }
    // Skips the "file:///android_asset/" prefix.
    Source source = Streams.source(assetManager.open(request.uri.toString().substring(22)));
    return new Result(source, ImageLoader.LoadedFrom.DISK);
  }
}
