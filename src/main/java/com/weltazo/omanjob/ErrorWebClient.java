/*
 * Replaces the page with an empty HTML body when loading fails, shows the activity's no-connection
 * animation and hides its progress bar.
 */
package com.weltazo.omanjob;

import android.view.View;
import android.webkit.WebView;

public class ErrorWebClient extends WebView_Activity.WebClient {
    public final WebView_Activity webViewActivity;

    public ErrorWebClient(WebView_Activity activity) {
        // WebClient is an inner class of the activity, so its enclosing instance has to be
        // supplied through this qualified super call.
        activity.super();
        this.webViewActivity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.webViewActivity.webView.loadData("<html><body></body></html>", "text/html", null);
        this.webViewActivity.internetIcon.setVisibility(View.VISIBLE);
        this.webViewActivity.progressBar.setVisibility(View.GONE);
    }
}
