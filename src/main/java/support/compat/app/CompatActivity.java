/*
 * Activity base that hands out the platform action bar wrapped in a WindowActionBar, with a new
 * wrapper built on every call.
 */
package support.compat.app;

import android.app.ActionBar;
import android.app.Activity;

/** Base of the app's screens. */
public class CompatActivity extends Activity {

    /** The window's action bar, or null when the theme has none. */
    public AppActionBar getAppActionBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new WindowActionBar(this, actionBar);
    }
}
