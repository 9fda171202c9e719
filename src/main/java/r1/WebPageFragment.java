/*
 * Builds one pager page. It inflates the layout and picks the address to load, with a link that
 * started the app taking the place of the "url" argument. It makes itself the web view's listener,
 * gives the view a web client and a chrome client, and then starts the load. showError lays a text
 * message over the page.
 */
package r1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvaren.guru365.App;
import com.renvaren.guru365.R;
import com.renvaren.guru365.widget.AdvancedWebView;

import web.PageCallbacks;
import web2.BrowserChromeClient;
import web2.BrowserWebViewClient;

/**
 * One page of the pager: a web view that loads the "url" argument.
 */
public class WebPageFragment extends Fragment implements PageCallbacks {
    public AdvancedWebView webView;
    public View rootView;
    public String currentUrl;
    public boolean clearHistoryPending;
    public int loadState;
    public BrowserChromeClient chromeClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_page, container, false);
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        ProgressBar progressBar = rootView.findViewById(R.id.progressbar);
        webView = rootView.findViewById(R.id.webview);
        // requireArguments throws IllegalStateException when the fragment was made without
        // arguments.
        currentUrl = requireArguments().getString("url");
        // A link that started the app is opened once, in place of the page's own address.
        App app = (App) requireActivity().getApplication();
        // Locking on the App makes the read and the clear one step, so among pages that take the
        // link under this lock only one gets it; the others keep their own address.
        synchronized (app) {
            if (app.deepLinkUrl != null) {
                currentUrl = app.deepLinkUrl;
                app.deepLinkUrl = null;
            }
        }

        webView.listener = this;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // AdvancedWebView's override only stores this client as its delegate, so the proxy set in
        // its constructor stays in front of it.
        webView.setWebViewClient(new BrowserWebViewClient(this, webView));
        chromeClient = new BrowserChromeClient(this, (FrameLayout) rootView, webView, swipeRefreshLayout, progressBar);
        webView.setWebChromeClient(chromeClient);
        // Pull to refresh reloads whatever page the view is showing now.
        swipeRefreshLayout.setOnRefreshListener(webView::reload);
        // The load comes last, after listener and clients are set, so the first page callbacks
        // reach them.
        webView.loadUrl(currentUrl);
        return rootView;
    }

    /** Shows the empty view with the given text over the page. */
    public void showError(String text) {
        // rootView is set in onCreateView, so calling this before the view exists throws
        // NullPointerException.
        TextView emptyView = rootView.findViewById(R.id.empty_view);
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
    }
}
