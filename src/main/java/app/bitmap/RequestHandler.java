/*
 * Defines the base for handlers that turn a Request into a loaded image, plus static helpers for
 * decoding bitmaps at a requested size. A subclass reports through canHandleRequest whether it
 * takes a request, and load returns a Result holding either a decoded bitmap or a data source.
 * createBitmapOptions builds the decode options first. When the request has a size, those options
 * ask for a bounds-only decode, and computeSampleSizeFromBounds then reads the decoded dimensions,
 * sets the sample size and turns full decoding back on.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import lib.image.loader.ImageLoader;
import lib.image.loader.Request;

import java.io.IOException;

public abstract class RequestHandler {

  public static final class Result {
    public final ImageLoader.LoadedFrom loadedFrom;
    public final int exifRotation;
    public final Bitmap bitmap;
    public final stream.DataSource source;

    public Result(stream.DataSource source, ImageLoader.LoadedFrom loadedFrom) {
      this(null, checkNotNull(source, "source == null"), loadedFrom, 0);
    }

    /**
     * Throws AssertionError unless exactly one of bitmap and source is non-null, so a caller can
     * branch on which one is set; the one-argument form passes a null bitmap and rotation 0.
     */
    public Result(Bitmap bitmap, stream.DataSource source, ImageLoader.LoadedFrom loadedFrom, int exifOrientation) {
      // exactly one of bitmap and source must be set
      if ((bitmap != null) == (source != null)) {
        throw new AssertionError();
      }
      this.bitmap = bitmap;
      this.source = source;
      this.loadedFrom = checkNotNull(loadedFrom, "loadedFrom == null");
      this.exifRotation = exifOrientation;
    }

    private static <T> T checkNotNull(T value, String message) {
      if (value == null) {
        throw new NullPointerException(message);
      }
      return value;
    }
  }

  public abstract boolean canHandleRequest(Request data);

  public abstract Result load(Request request, int networkPolicy) throws IOException;

  /**
   * The base returns 0 and false, so a handler without an override reports no retries and declines
   * every network-info change.
   */
  public int getRetryCount() {
    return 0;
  }

  public boolean canHandleNetworkInfo(boolean airplaneMode, NetworkInfo info) {
    return false;
  }

  public static void computeSampleSizeFromBounds(int reqWidth, int reqHeight, BitmapFactory.Options bitmapOptions, Request data) {
    final int width = bitmapOptions.outWidth;
    final int height = bitmapOptions.outHeight;
    computeSampleSize(reqWidth, reqHeight, width, height, bitmapOptions, data);
  }

  /**
   * With both targets set, each ratio is floored and max or min is chosen by onlyScaleDown: a
   * 1000x500 image requested at 200x200 gives widthRatio 5 and heightRatio 2, so 5 with
   * onlyScaleDown and 2 without. An image that already fits keeps 1.
   */
  public static void computeSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options bitmapOptions, Request data) {
    int sampleSize = 1;
    if (height > reqHeight || width > reqWidth) {
      if (reqHeight == 0) {
        sampleSize = (int) Math.floor((float) width / (float) reqWidth);
      } else if (reqWidth == 0) {
        sampleSize = (int) Math.floor((float) height / (float) reqHeight);
      } else {
        final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
        final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
        if (data.onlyScaleDown) {
          sampleSize = Math.max(heightRatio, widthRatio);
        } else {
          sampleSize = Math.min(heightRatio, widthRatio);
        }
      }
    }
    bitmapOptions.inSampleSize = sampleSize;
    // Turning off bounds-only mode here means the next decode with these options returns pixels,
    // not just dimensions.
    bitmapOptions.inJustDecodeBounds = false;
  }

  public static BitmapFactory.Options createBitmapOptions(Request data) {
    final boolean justBounds = data.hasSize();
    final boolean hasConfig = data.config != null;
    BitmapFactory.Options options = null;
    // Returns null when the request has no size, no config and is not purgeable, so callers must
    // accept null options.
    if (justBounds || hasConfig || data.purgeable) {
      options = new BitmapFactory.Options();
      options.inJustDecodeBounds = justBounds;
      options.inInputShareable = data.purgeable;
      options.inPurgeable = data.purgeable;
      if (hasConfig) {
        options.inPreferredConfig = data.config;
      }
    }
    return options;
  }
}
