package de.pelrenor.debitel.cloud.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView for the info pages: pinch zoom without the on-screen zoom buttons, pages scaled to
 * fit the screen, and links followed inside the view.
 */
public class ZoomableWebView extends WebView {

    public ZoomableWebView(final Context context) {
        super(context);
        init();
    }

    public ZoomableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomableWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        if (isInEditMode()) {
            return;
        }

        final WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom only; the zoom buttons would cover the page.
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);

        // Without a client, a link would leave the app for the browser.
        setWebViewClient(new WebViewClient());
    }
}
