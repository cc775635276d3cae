/*
 * Checks the rating prompt: no dialog on the first launch; on the second launch a dialog with
 * three buttons; Later stores the remind time and suppresses the next prompt; Rate opens the store
 * page; No thanks stores the stop flag; and RateManager.isOverDate's day arithmetic. All state
 * lives in the android_rate_pref_file preferences, which persist across launches within one test.
 */
package com.weltazo.omanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import rating.prompt.dialog.RateConfig;
import rating.prompt.dialog.RateManager;
import rating.prompt.dialog.RateNegativeListener;
import rating.prompt.dialog.RateOkListener;

public class RateTest extends AppTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
    }

    @Test
    public void secondLaunchPromptsAndLaterSetsTheRemindDate() throws Exception {
        // The first launch records the install date and shows no dialog.
        home("null");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(prefs().getLong("android_rate_install_date", 0) > 0);

        Home_Actiivty second = home("null");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(second.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(second.getString(R.string.rate_dialog_ok), ok.getText().toString());
        assertEquals(second.getString(R.string.rate_dialog_no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // DialogInterface.BUTTON_NEUTRAL is -3, the message the activity is expected to log first
        // for this button.
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs().getLong("android_rate_remind_interval", 0) > 0);
        assertEquals("-3", ShadowLog.getLogsForTag(Home_Actiivty.class.getName()).get(0).msg);

        // Clears the latest dialog so that a null result below proves no new prompt appeared.
        ShadowAlertDialog.reset();
        home("null");
        assertNull("within the remind interval", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateOpensTheStorePageAndNoThanksStopsThePrompt() throws Exception {
        Home_Actiivty context = home("null");
        List<Integer> calls = new ArrayList<>();
        // calls::add serves as the RateButtonListener, so every reported button is recorded in
        // calls.
        new RateOkListener(new RateConfig(), context, calls::add).onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The running package is com.weltazo.omanjob, so the market URI ends with it.
        assertEquals("market://details?id=com.weltazo.omanjob",
                shadowOf(context).getNextStartedActivity().getDataString());
        // The default here is true, so false proves the listener wrote the flag.
        assertFalse(prefs().getBoolean("android_rate_is_agree_show_dialog", true));

        // commit clears synchronously, so the next check sees only the No thanks listeners'
        // writes.
        prefs().edit().clear().commit();
        new RateNegativeListener(context, calls::add).onClick(null, DialogInterface.BUTTON_NEGATIVE);
        // A null callback must not throw and adds nothing to calls.
        new RateNegativeListener(context, null).onClick(null, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean("android_rate_is_agree_show_dialog", true));
        // One entry from Rate and one from the first No thanks; the call with a null callback adds
        // none.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), calls);
    }

    @Test
    public void isOverDateOnceTheDaysHavePassed() {
        long now = System.currentTimeMillis();
        // Exactly two days ago passes a two-day threshold, one day does not, and a threshold of 0
        // passes at once.
        assertTrue(RateManager.isOverDate(now - 2 * DAY, 2));
        assertFalse(RateManager.isOverDate(now - DAY, 2));
        assertTrue(RateManager.isOverDate(now, 0));
    }
}
