/*
 * Ties one request to a view and a callback. The view's tag marks its newest action, so complete
 * and error do nothing to views that have moved on to another load.
 */
package lib.image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** One image on its way into a view; only the view's latest action sets it. */
public class Action {
    public final ImageLoader loader;
    public final Request request;
    public final ImageView target;
    public final Callback callback;
    public final boolean noFade;

    public Action(ImageLoader loader, Request request, ImageView target, Callback callback, boolean noFade) {
        this.loader = loader;
        this.request = request;
        this.target = target;
        this.callback = callback;
        this.noFade = noFade;
        // A newer Action, or RequestCreator.into, replaces this tag, which makes this action
        // stale.
        target.setTag(this);
    }

    void complete(Bitmap bitmap) {
        if (target.getTag() != this) {
            return;
        }
        target.setImageBitmap(bitmap);
        if (!noFade) {
            // Fades the image in from transparent unless noFade is set.
            target.setAlpha(0f);
            target.animate().alpha(1f);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    void error(Exception e) {
        // The loader's listener hears every failure, even for a stale action; the callback hears
        // only failures of the current one.
        if (loader.listener != null) {
            loader.listener.onImageLoadFailed(loader, request.uri, e);
        }
        if (target.getTag() == this && callback != null) {
            callback.onError(e);
        }
    }
}
