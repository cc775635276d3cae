/*
 * Checks Home_Actiivty against a served jobs node: the action bar title, banner and interstitial
 * at start; the cards or the empty text; card taps opening WebView_Activity; removal of the
 * database registration on destroy; and the exit dialog on back. Each test starts through
 * AppTest.home, which serves the JSON first.
 */
package com.weltazo.omanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ads.listener.HomeInterstitialListener;
import app.cloud.base.db.core.RegistrationTracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends AppTest {
    /**
     * Driver (key b) comes first in the text, but the tests expect Nurse (key a) as card 0 and
     * Driver as card 1. Nurse has an empty mImg and Driver none.
     */
    static final String JOBS = "{\"b\":{\"mName\":\"Driver\",\"mUrl\":\"https://example.com/driver\"},"
            + "\"a\":{\"mName\":\"Nurse\",\"mUrl\":\"https://example.com/nurse\",\"mImg\":\"\"}}";

    @Test
    public void startTitlesTheBarPlacesTheBannerAndLoadsTheInterstitial() throws Exception {
        Home_Actiivty home = home(JOBS);
        assertEquals(home.getString(R.string.menu), home.getActionBar().getTitle());
        // The banner's parent must carry the Home_Banner id, which proves the ad view went into
        // that container.
        assertEquals(R.id.Home_Banner, ((View) home.bannerAd.getParent()).getId());
        assertTrue(home.interstitialAd.listener instanceof HomeInterstitialListener);
        // Not destroyed means the stub's posted onAdLoaded still runs.
        assertFalse(home.interstitialAd.destroyed);
    }

    @Test
    public void jobListShowsTheNodesChildrenAsCardsOrTheEmptyText() throws Exception {
        Home_Actiivty home = home(JOBS);
        // Waits for the RecyclerView to lay out both cards, which happens after the adapter
        // exists.
        settle(() -> home.recyclerView.getChildCount() == 2);
        assertEquals("Nurse", ((TextView) home.recyclerView.getChildAt(0).findViewById(R.id.mWebTV)).getText().toString());
        assertEquals("Driver", ((TextView) home.recyclerView.getChildAt(1).findViewById(R.id.mWebTV)).getText().toString());
        assertEquals(View.GONE, home.progressView.getVisibility());
        assertEquals(View.GONE, home.emptyTextView.getVisibility());

        // The first server is stopped here because serve replaces the database field and
        // stopDatabase stops only the last server.
        database.stop(0);
        // A null jobs node yields zero items, so the empty text shows and the progress view hides.
        Home_Actiivty empty = home("null");
        assertEquals(0, empty.webCardAdapter.getItemCount());
        assertEquals(View.VISIBLE, empty.emptyTextView.getVisibility());
        assertEquals(View.GONE, empty.progressView.getVisibility());

        // No new serve here: the URL from the null server stays in the options. Destroying the
        // activity must mark its registration removed and drop it from the tracker.
        Home_Actiivty gone = Robolectric.buildActivity(Home_Actiivty.class).setup().destroy().get();
        assertTrue(gone.registration.isRemoved());
        assertFalse(RegistrationTracker.INSTANCE.registrations.containsKey(gone.registration));
    }

    @Test
    public void cardTapOpensTheWebPageOfThatJob() throws Exception {
        Home_Actiivty home = home(JOBS);
        settle(() -> home.recyclerView.getChildCount() == 2);
        // Child 1 is Driver by the order above, so Driver's title and URL must be in the extras.
        home.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebView_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Driver", intent.getStringExtra("title"));
        assertEquals("https://example.com/driver", intent.getStringExtra("web"));

        // A holder made directly, with no job bound, starts nothing when clicked.
        home.webCardAdapter.onCreateViewHolder(home.recyclerView, 0).itemView.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backAsksToExitYesClosesNoStays() throws Exception {
        Home_Actiivty stays = home(JOBS);
        stays.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(stays.getString(R.string.doyouwanttoexit), shadowOf(dialog).getMessage().toString());
        // click idles the looper, so the No listener has run before isFinishing is checked.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(stays.isFinishing());

        // A fresh activity, because the first one stayed open after No.
        Home_Actiivty closes = home(JOBS);
        closes.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(closes.isFinishing());
    }
}
