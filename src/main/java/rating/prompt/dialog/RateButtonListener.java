/*
 * Callback for the rate dialog's buttons; RateNegativeListener forwards its button index here.
 */
package rating.prompt.dialog;

/** Told which button of the rate dialog was pressed. */
public interface RateButtonListener {
    void onProgress(int which);
}
