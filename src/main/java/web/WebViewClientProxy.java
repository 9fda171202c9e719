/*
 * Routes the WebView callbacks of an AdvancedWebView to its delegate client when one is set; most
 * fall back to the default WebViewClient behavior otherwise. Page start and finish also update the
 * hosting WebPageFragment, unless an error was recorded less than 500 ms earlier. URL loads are
 * filtered by the view's allowedUrls list. onReceivedError writes lastErrorTime on the view, and
 * the page callbacks read it.
 */
package web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvaren.guru365.R;
import com.renvaren.guru365.activity.MainActivity;
import com.renvaren.guru365.widget.AdvancedWebView;

import r1.WebPageFragment;

/**
 * Forwards {@link WebViewClient} callbacks to the delegate client of an {@link AdvancedWebView}.
 */
public final class WebViewClientProxy extends WebViewClient {

    /**
     * The view whose delegate, listener, allowedUrls and lastErrorTime these callbacks read and
     * write.
     */
    public final AdvancedWebView webView;

    public WebViewClientProxy(AdvancedWebView advancedWebView) {
        this.webView = advancedWebView;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // The delegate is read on every call, so it can be set or cleared at any time after
        // construction.
        if (this.webView.delegate != null) {
            this.webView.delegate.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Skips the fragment updates when the finish comes within 500 ms of the last error. An
        // error at 1000 and a finish at 1400 give 1500 < 1400, which is false. The listener is
        // expected to be a WebPageFragment.
        if (this.webView.lastErrorTime + 500L < System.currentTimeMillis() && this.webView.listener != null) {
            PageCallbacks webPageFragment = this.webView.listener;
            // Show page content and hide loading screen
            try {
                ((MainActivity) ((WebPageFragment) webPageFragment).getActivity()).hideLoadingIndicator();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Make sure changes are saved
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // flush writes cookies to storage on API 22 and up; older versions use
                // CookieSyncManager instead.
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
            // Clear the back stack, if requested
            final WebPageFragment fragment = (WebPageFragment) webPageFragment;
            // The flag is cleared before the history is cleared, so each request is handled only
            // once.
            if (fragment.clearHistoryPending) {
                fragment.clearHistoryPending = false;
                fragment.webView.clearHistory();
            }

            // Hide the empty view if it is currently shown
            View emptyView = fragment.rootView.findViewById(R.id.empty_view);
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
        // The delegate is told even when the fragment updates were skipped, and there is no
        // default fallback here.
        if (this.webView.delegate != null) {
            this.webView.delegate.onPageFinished(view, url);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Uses the same 500 ms error window as onPageFinished; inside it, loadState is left
        // unchanged.
        if (this.webView.lastErrorTime + 500L < System.currentTimeMillis() && this.webView.listener != null) {
            final WebPageFragment fragment = (WebPageFragment) this.webView.listener;
            // Mark a new page as loading
            if (fragment.loadState == 0) {
                fragment.loadState = 1;
            }
        }
        if (this.webView.delegate != null) {
            this.webView.delegate.onPageStarted(view, url, favicon);
        }

    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Recorded before forwarding, so page callbacks that follow this error skip their fragment
        // updates for 500 ms.
        this.webView.lastErrorTime = System.currentTimeMillis();
        if (this.webView.delegate != null) {
            // Without a delegate, the error goes nowhere else, because the default handler is not
            // called.
            this.webView.delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (this.webView.delegate != null) {
            this.webView.delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (this.webView.delegate != null) {
            // A null response lets the WebView load the request normally.
            return this.webView.delegate.shouldInterceptRequest(view, request);
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (this.webView.delegate != null) {
            return this.webView.delegate.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isUrlAllowed = false;
        // An empty list allows every URL. Otherwise the scheme is removed and the rest must begin
        // with an allowed entry.
        if (this.webView.allowedUrls.size() != 0) {
            // Removes every occurrence of the two schemes. Other schemes stay, so "mailto:x"
            // matches only an entry that starts with "mailto:".
            String path = url.replace("http://", "").replace("https://", "");
            // An entry containing "/" matches any prefix, so "example.com/a" allows
            // "example.com/ab". No case folding is done, so "Example.com" does not match
            // "example.com".
            for (String allowedUrl : this.webView.allowedUrls) {
                // An entry without a path must end where the host ends, so "example.com" does
                // not allow "example.com.other.org".
                if (path.startsWith(allowedUrl) && (allowedUrl.contains("/") || path.length() == allowedUrl.length()
                        || "/?#".indexOf(path.charAt(allowedUrl.length())) >= 0)) {
                    // The loop keeps scanning after a match, though one match is enough.
                    isUrlAllowed = true;
                }
            }
        } else {
            isUrlAllowed = true;
        }
        // Returning true stops the WebView from loading the URL; returning false lets it load the
        // URL itself.
        if (isUrlAllowed) {
            if (this.webView.delegate != null) {
                // An allowed URL still goes to the delegate, which may cancel it too.
                return this.webView.delegate.shouldOverrideUrlLoading(view, url);
            } else {
                return false;
            }
        } else {
            // A blocked URL is dropped without reaching the delegate.
            return true;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The older string-based overload, forwarded the same way as the request-based one.
        if (webView.delegate != null) {
            return webView.delegate.shouldInterceptRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }
}
