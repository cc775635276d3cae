package extra.view.progress;

import rating.prompt.dialog.RateButtonListener;

/** Receives progress as {@link RateButtonListener#onProgress(int)}. */
public interface ProgressListener extends RateButtonListener {
}
