/*
 * Checks WebView_Activity opened with title and web extras. The URL loads with JavaScript on;
 * ErrorWebClient hides the progress bar when loading finishes, keeps link loads in the same view,
 * and on error shows the offline icon and blanks the page. Back walks the web history first, then
 * starts Home_Actiivty and finishes.
 */
package com.weltazo.omanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import ads.listener.WebViewInterstitialListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class WebViewTest extends AppTest {
    /**
     * The title and web extras match those a card tap sends in HomeTest.
     */
    WebView_Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebView_Activity.class)
                .putExtra("title", "Nurse").putExtra("web", "https://example.com/nurse");
        return Robolectric.buildActivity(WebView_Activity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsWebKeepsLinksAndShowsTheOfflineIconOnError() {
        WebView_Activity page = open();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("https://example.com/nurse", web.getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, page.internetIcon.getVisibility());
        WebViewClient client = web.getWebViewClient();
        assertTrue(client instanceof ErrorWebClient);

        // Called directly because Robolectric's WebView loads nothing and never reports page
        // events.
        client.onPageFinished(page.webView, page.url);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertTrue(page.interstitialAd.listener instanceof WebViewInterstitialListener);

        // true means the client handled the link itself by loading it into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "https://example.com/apply"));
        assertEquals("https://example.com/apply", web.getLastLoadedUrl());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        client.onReceivedError(page.webView, -2, "offline", page.url);
        assertEquals(View.VISIBLE, page.internetIcon.getVisibility());
        // The failed page is replaced by an empty HTML body, and the view stays alive.
        assertEquals("<html><body></body></html>", web.getLastLoadData().data);
        assertFalse(web.wasDestroyCalled());
    }

    @Test
    public void backWalksTheHistoryThenReturnsHome() {
        WebView_Activity page = open();
        // canGoBack is set through the shadow so that each branch of onBackPressed runs.
        shadowOf(page.webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());

        shadowOf(page.webView).setCanGoBack(false);
        page.onBackPressed();
        assertEquals(Home_Actiivty.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
