/*
 * Holds the rate prompt's thresholds for install days, launches and reminders, plus the dialog's
 * config.
 */
package rating.prompt.dialog;

import android.content.Context;

import java.util.Date;

/** The rate prompt's settings; the dialog keeps its state in the "android_rate_pref_file" preferences. */
public class RateManager {
    public static volatile RateManager instance;

    public final Context context;
    public int installDays;
    public int launchTimes;
    public int remindInterval;
    public boolean debug;
    public final RateConfig config = new RateConfig();

    public RateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True once at least the given number of days has passed since the date (in milliseconds). */
    public static boolean isOverDate(long date, int days) {
        // The 24L makes the product a long, so large day counts don't overflow an int. For 3 days,
        // 259,200,000 ms must have passed.
        return new Date().getTime() - date >= days * 24L * 60 * 60 * 1000;
    }
}
