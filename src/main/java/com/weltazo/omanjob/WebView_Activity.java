/*
 * Shows the page named by the "web" intent extra in a WebView that runs scripts, uses DOM storage
 * and never reads from the cache. A banner ad is loaded at start. The error client makes each
 * finished page start a new interstitial load and shows a no-connection animation when loading
 * fails. Back first walks the WebView's history and only then releases the interstitial, opens the
 * home screen and finishes this one.
 */
package com.weltazo.omanjob;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import support.compat.app.CompatActivity;

import ads.listener.WebViewInterstitialListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;

public class WebView_Activity extends CompatActivity {

    public static final int DEFAULT_FLAG =0 ;
    public final String tag= WebView_Activity.class.getSimpleName();
    public WebView webView;
    public ProgressBar progressBar;
    public LottieAnimationView internetIcon;
    public String url;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;

    @SuppressLint({"SetJavaScriptEnabled", "ResourceAsColor"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.webview_activity );

        AudienceNetworkAds.initialize( this );

        interstitialAd = new InterstitialAd(
                this, "YOUR_INTERSTITIAL_PLACEMENT_ID" );

        bannerAd = new AdView( this, "YOUR_WEB_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50 );
        LinearLayout adContainer = findViewById( R.id.Web_Banner );
        adContainer.addView( bannerAd );
        bannerAd.loadAd();

        webView = findViewById( R.id.mwebvh );
        progressBar = findViewById( R.id.mProgressBar );
        internetIcon = findViewById( R.id.internet_icon );

        getIntent().getStringExtra("title");
        // The page address comes from the "web" extra; the "title" extra above is read but not
        // kept.
        url = getIntent().getStringExtra("web");

        // Replaced below by ErrorWebClient, which extends WebClient, so the active client keeps
        // the page callbacks and adds error handling.
        webView.setWebViewClient(new WebClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // LOAD_NO_CACHE makes every load go to the network instead of stored copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Hardware layers are used from API 19 up and software rendering below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Built-in zoom stays on, so pinch zoom works, while the on-screen zoom buttons are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);

        // Hidden at start; only a load error makes the animation visible.
        internetIcon.setVisibility(View.GONE);

        webView.setWebViewClient(new ErrorWebClient( this ));
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed()
    {
        // Back moves through the page history first and leaves the screen only when no earlier
        // page is left.
        if(webView.canGoBack()){
            webView.goBack();
        } else {
            interstitialAd.destroy();
            Intent intent = new Intent( this, Home_Actiivty.class);
            startActivity( intent );
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Destroying the WebView in onDestroy frees its resources together with the ads.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Not static, so it reaches the activity's progress bar and interstitial; ErrorWebClient has
     * to pass the enclosing activity for this reason.
     */
    public class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            view.getUrl();
        }
        @Override
        public void onPageFinished(WebView view,String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            view.getUrl();
            WebViewInterstitialListener webViewInterstitialListener = new WebViewInterstitialListener( WebView_Activity.this );
            // Each finished page, redirects included, starts a new interstitial load with a new
            // listener on the same ad object.
            WebView_Activity.this.interstitialAd.loadAd(WebView_Activity.this.interstitialAd.buildLoadAdConfig().withAdListener(webViewInterstitialListener).build());

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this WebView and returning true keeps navigation inside the app
            // instead of handing the link to another app.
            view.loadUrl(url);
            return true;
        }




    }
}
