package com.renvaren.guru365.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import web.PageCallbacks;
import web.WebDownloadListener;
import web.WebViewClientProxy;

/**
 * A WebView that routes its client callbacks through {@link WebViewClientProxy} and its downloads
 * through {@link WebDownloadListener}. A client set with setWebViewClient becomes the delegate.
 */
public class AdvancedWebView extends WebView {
    /**
     * Request code for the storage permission that AlertOkListener asks for; permission results
     * are matched against it.
     */
    public static int requestCode = 51426;

    public PageCallbacks listener;
    public WebViewClient delegate;
    public long lastErrorTime;
    /** Host prefixes that may load in this view; empty allows every URL. */
    public final List<String> allowedUrls = new ArrayList<>();
    public String lastDownloadUrl;
    public String ignoredErrorUrl;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super so the proxy becomes the engine's real client. The override below would only
        // store it as the delegate.
        super.setWebViewClient(new WebViewClientProxy(this));
        setDownloadListener(new WebDownloadListener(this));
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only the delegate changes; the proxy set in the constructor stays the client the web
        // view calls.
        delegate = client;
    }
}
