/*
 * Reacts to WebView events for a WebPageFragment. Load progress goes to the SwipeRefreshLayout
 * when one is given, otherwise to the ProgressBar. Popups open as a second WebView stacked in the
 * container over the hidden main one, and full-screen video goes on the activity's decor view. The
 * popup and full-screen state live in fields set by the open callback and read by the matching
 * close callback, so onCloseWindow needs an earlier onCreateWindow and onHideCustomView needs an
 * earlier onShowCustomView.
 */
package web2;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvaren.guru365.R;
import com.renvaren.guru365.activity.MainActivity;
import com.renvaren.guru365.widget.AdvancedWebView;
import r1.AlertOkListener;
import r1.WebPageFragment;

/** It indicates the loading status of a WebView and manages full screen videos and popups. */
public final class BrowserChromeClient extends WebChromeClient {

    /**
     * Non-null only while a full-screen view is shown; onShowCustomView checks it to choose
     * between showing and hiding.
     */
    public View customView;
    public CustomViewCallback customViewCallback;
    /**
     * Captured together with savedSystemUiVisibility when full-screen starts, and written back by
     * onHideCustomView.
     */
    public int savedOrientation;
    public int savedSystemUiVisibility;
    /**
     * The popup that onCloseWindow removes; each onCreateWindow overwrites it.
     */
    public WebView popupWebView;

    public final WebPageFragment host;
    public final FrameLayout container;
    public final AdvancedWebView webView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;

    public BrowserChromeClient(WebPageFragment host, FrameLayout container, AdvancedWebView webView,
                              SwipeRefreshLayout refreshLayout, ProgressBar progressBar) {
        this.host = host;
        this.container = container;
        this.webView = webView;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // With no activity there are no resources to decode from, so no poster is supplied.
        if (host.getActivity() == null) {
            return null;
        }
        return BitmapFactory.decodeResource(host.getActivity().getApplicationContext().getResources(),
                R.drawable.vert_loading);
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Undoes onCreateWindow: the popup leaves the container and is destroyed, then the main
        // WebView shows again.
        popupWebView.setVisibility(View.GONE);
        container.removeView(popupWebView);
        popupWebView.destroy();
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMessage) {
        // Hidden rather than removed, so closing the popup can show it again.
        webView.setVisibility(View.GONE);

        popupWebView = new WebView(host.getActivity());
        popupWebView.getSettings().setJavaScriptEnabled(true);
        // Sharing this client sends the popup's progress, alerts and nested window requests back
        // here.
        popupWebView.setWebChromeClient(this);
        popupWebView.setWebViewClient(new BrowserWebViewClient(host, popupWebView));
        popupWebView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(popupWebView);

        // WebView supplies the transport in the message. Setting the new view on it and sending
        // the message connects the popup to the page that opened it, and returning true reports
        // that a window was made.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMessage.obj;
        transport.setWebView(popupWebView);
        resultMessage.sendToTarget();

        return true;
    }

    @Override
    public void onHideCustomView() {
        // Undoes onShowCustomView: it removes the view, restores the saved UI flags and
        // orientation, then tells WebView through the callback. Clearing the fields lets the next
        // show request go ahead.
        FrameLayout decorView = (FrameLayout) host.getActivity().getWindow().getDecorView();
        decorView.removeView(customView);
        customView = null;
        host.getActivity().getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
        host.getActivity().setRequestedOrientation(savedOrientation);
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, new AlertOkListener(this, 1))
                .create()
                .show();
        // The alert is confirmed at once, so the page's script resumes without waiting for the
        // dialog to close.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // With no activity there is nothing to host a dialog, so the request is refused at once.
        if (host.getActivity() == null) {
            request.deny();
            return;
        }
        // The dialog is not cancelable, so back presses or outside touches cannot leave the
        // request unanswered.
        new AlertDialog.Builder(host.getActivity())
                .setTitle(String.valueOf(request.getOrigin()))
                .setMessage(TextUtils.join("\n", request.getResources()))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants every resource the page asked for; there is no partial grant.
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // (handled by swipeRefreshLayout)
        if (refreshLayout != null) {
            // Shows the spinner on each update, and only the final value 100 turns it off.
            refreshLayout.setRefreshing(true);

            if (newProgress == 100) {
                refreshLayout.setRefreshing(false);
            }
        }
        // (handled by progressBar)
        else {
            // Resetting to 0 and then adding newProgress sets the bar to exactly newProgress; for
            // example, 45 shows 45 whatever the last value was.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.incrementProgressBy(newProgress);

            if (newProgress > 99) {
                progressBar.setVisibility(View.GONE);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
            
            // Above 80 the activity's loading indicator is hidden early. The catch covers a
            // detached fragment (null activity) or a host that is not a MainActivity.
            if(newProgress > 80) {
                try {
                    MainActivity main = (MainActivity) host.getActivity();
                    main.hideLoadingIndicator();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        MainActivity main = (MainActivity) host.getActivity();
        // The title goes to the action bar only once the activity exists and its pagerAdapter is
        // set.
        if (main != null && main.pagerAdapter != null) {
            main.getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A request made while a view is already shown hides that view and does not show the new
        // one.
        if (customView != null) {
            onHideCustomView();
        } else {
            customView = view;
            customView.setBackgroundColor(Color.BLACK);
            // Saved before any change, so onHideCustomView can put both back.
            savedSystemUiVisibility = host.getActivity().getWindow().getDecorView().getSystemUiVisibility();
            savedOrientation = host.getActivity().getRequestedOrientation();
            customViewCallback = callback;
            FrameLayout decorView = (FrameLayout) host.getActivity().getWindow().getDecorView();
            decorView.addView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Immersive full-screen flags hide the status and navigation bars while the view
            // plays; landscape is forced just below.
            host.getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
            host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
