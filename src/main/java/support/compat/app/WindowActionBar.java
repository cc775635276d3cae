/*
 * Holds the activity context and the platform ActionBar it wraps; CompatActivity builds one per
 * getAppActionBar call, so repeated calls give separate wrappers over the same bar.
 */
package support.compat.app;

import android.app.ActionBar;
import android.content.Context;

/** An {@link AppActionBar} backed by the window's own action bar. */
public class WindowActionBar extends AppActionBar {
    public final Context context;
    public final ActionBar toolbar;

    public WindowActionBar(Context context, ActionBar toolbar) {
        this.context = context;
        this.toolbar = toolbar;
    }
}
