/*
 * Handles the rating dialog's Later button: it stores the current time in the rating preferences,
 * then passes the pressed button to a callback if one was given.
 */
package rating.prompt.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** Later: remembers now as the start of the remind interval. */
public class RateNeutralListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final RateButtonListener listener;

    public RateNeutralListener(Context context, RateButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value is a millisecond timestamp. apply writes it in the background, and RateTest
        // reads it back as a value above zero.
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_remind_interval", System.currentTimeMillis()).apply();
        // The callback is optional; with a null callback only the timestamp is stored.
        if (listener != null) {
            listener.onProgress(which);
        }
    }
}
