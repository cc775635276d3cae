/*
 * Rate dialog options; the listener sits behind a Reference, so get may give null.
 */
package rating.prompt.dialog;

import java.lang.ref.Reference;

public class RateConfig {
    public boolean showNeutralButton;
    public Reference<RateButtonListener> listener;
}
