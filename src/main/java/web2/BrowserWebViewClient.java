/*
 * Decides, for each URL, whether the WebView loads it or another app opens it, and turns load
 * failures into messages on the host fragment. Links matching an external marker open through an
 * ACTION_VIEW intent, and media URLs open in a player typed by their extension. Everything else
 * gets the default WebViewClient handling. Both onReceivedError overloads funnel into the one that
 * takes an error code, which uses checkNetwork to choose between a generic error and a
 * no-connection message.
 */
package web2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvaren.guru365.R;
import com.safedk.android.utils.Logger;

import e2.DrawerMenuData;
import r1.WebPageFragment;

/**
 * Handles navigation, load errors and SSL prompts for pages loaded into a webView.
 */
public final class BrowserWebViewClient extends WebViewClient {

    public final static int defaultFlag;

    static {
        defaultFlag = 0;
    }

    public final WebView webView;
    public final WebPageFragment host;

    public BrowserWebViewClient(WebPageFragment host, WebView webView) {
        this.host = host;
        this.webView = webView;
    }

    public boolean checkNetwork(String url, boolean showError) {
        // Bundled asset pages load without a network, so only other URLs are checked. An empty
        // string counts as not local and always gets the check.
        boolean isLocal = url.startsWith("file:///android_asset");
        if (!isLocal) {
            ConnectivityManager connectivity = (ConnectivityManager) host.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network at all.
            if (info == null || !info.isConnected() || !info.isAvailable()) {
                if (showError) {
                    String text = host.getActivity().getString(
                            R.string.no_connection);
                    host.showError(text);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String desc, String failingUrl) {
        // Passing an empty URL forces the connectivity check without showing anything yet.
        boolean network = checkNetwork("", false);
        // With a network up the fault lies with the page, unless its URL is the one the fragment's
        // webView marks to ignore.
        if (network && !failingUrl.equals(host.webView.ignoredErrorUrl)) {
            String str = "OnErrorReceived:" + errorCode + ", " + desc + ", " + failingUrl;
            System.out.println(str);
            String errorText = host.getActivity().getString(
                    R.string.error);
            host.showError(errorText);
        } else if (!failingUrl.startsWith("file:///android_asset")) {
            checkNetwork("", true);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
        // The page never loads past an invalid certificate: both buttons cancel.
        DialogClickListener listenerPos = new DialogClickListener(this, handler, 1);
        builder.setPositiveButton(R.string.ok, listenerPos);
        DialogClickListener listenerNeg = new DialogClickListener(this, handler, 1);
        builder.setNegativeButton(R.string.cancel, listenerNeg);
        builder.create().show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Delegates to the string overload so that both entry points share one set of rules.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int code = error.getErrorCode();
        String desc = error.getDescription().toString();
        String url = request.getUrl().toString();
        // A failed image or script leaves the page as it is; only the page itself shows the error.
        if (request.isForMainFrame()) {
            onReceivedError(view, code, desc, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String[] schemes = DrawerMenuData.externalUrlMarkers;
        boolean matched = false;

        // Scans exactly the first 11 entries of DrawerMenuData.externalUrlMarkers by substring;
        // the array needs at least 11 entries or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 11; i++) {
            if (url.contains(schemes[i])) {
                matched = true;
                break;
            }
        }

        if (matched) {
            try {
                startActivityWithLog(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                if (url.startsWith("intent://")) {
                    String urlAlt = url.replace("intent://", "http://");
                    try {
                        startActivityWithLog(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(urlAlt)));
                    } catch (ActivityNotFoundException notFound) {
                        Toast.makeText(host.getActivity(), host.getActivity().getResources().getString(R.string.no_app_message), Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(host.getActivity(), host.getActivity().getResources().getString(R.string.no_app_message), Toast.LENGTH_LONG).show();
                }
            }
            // Returning true stops the WebView from loading the URL itself, whether or not an app
            // was found.
            return true;
        }

        // All three video extensions are sent with the type video/mp4. The test looks at the end
        // of the URL, so a query string after the extension skips this branch.
        boolean isVideo = url.endsWith(".mp4") || url.endsWith(".avi") ||
                url.endsWith(".flv");
        if (isVideo) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "video/mp4");
                startActivityWithLog(view.getContext(), intent);
            } catch (Exception e) {
                Toast.makeText(host.getActivity(), host.getActivity().getResources().getString(R.string.no_app_message), Toast.LENGTH_LONG).show();
            }
            return true;
        }

        boolean isAudio = url.endsWith(".mp3") || url.endsWith(".wav");
        if (isAudio) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "audio/mp3");
                startActivityWithLog(view.getContext(), intent);
            } catch (Exception e) {
                Toast.makeText(host.getActivity(), host.getActivity().getResources().getString(R.string.no_app_message), Toast.LENGTH_LONG).show();
            }
            return true;
        }

        // Unmatched URLs get the base behaviour, which returns false so the WebView loads them.
        return super.shouldOverrideUrlLoading(view, url);
    }


    public static void startActivityWithLog(
            Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log line is written even when the intent is null and nothing starts.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
