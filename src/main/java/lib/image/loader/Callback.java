/*
 * Receives the outcome of RequestCreator.into, success or failure.
 */
package lib.image.loader;

/** Told on the main thread whether an image was set. */
public interface Callback {
    void onSuccess();

    void onError(Exception e);
}
