/*
 * Handles the dialog's negative button: it records that the prompt must not show again, then tells
 * the optional listener which button was pressed.
 */
package rating.prompt.dialog;

import android.content.Context;
import android.content.DialogInterface;

/** No thanks: stops further prompts. */
public class RateNegativeListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final RateButtonListener listener;

    public RateNegativeListener(Context context, RateButtonListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply writes asynchronously, so the listener may be called before the preference reaches
        // disk.
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
        if (listener != null) {
            listener.onProgress(which);
        }
    }
}
