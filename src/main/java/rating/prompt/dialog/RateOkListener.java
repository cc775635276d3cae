/*
 * Handles the Rate button. It starts a VIEW intent on a market URI built from the running package
 * name, then runs RateNegativeListener's onClick to store the stop flag and report the button.
 */
package rating.prompt.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Rate: opens the app's store page, then stops further prompts as No thanks does. */
public class RateOkListener extends RateNegativeListener {
    public final RateConfig config;

    public RateOkListener(RateConfig config, Context context, RateButtonListener listener) {
        super(context, listener);
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
        // Runs after the store intent has started; RateTest expects
        // android_rate_is_agree_show_dialog to be false afterwards.
        super.onClick(dialog, which);
    }
}
