/*
 * Robolectric tests of the page's web view clients. Each test builds a fresh MainActivity and
 * takes its current WebPageFragment and AdvancedWebView. It then calls the client the web view
 * holds, a WebViewClientProxy delegating to BrowserWebViewClient, or the fragment's
 * BrowserChromeClient, directly as WebView would. The checks cover URL filtering against
 * allowedUrls and the hand-off of special links and media to other apps. They also cover the error
 * view and its timing, the SSL, JavaScript and permission dialogs, full-screen video, popup
 * windows, progress and title updates, and downloads, the last against a local HTTP server.
 * Dialogs and posted UI changes appear only after idle() drains the main looper.
 */
package web;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvaren.guru365.R;
import com.renvaren.guru365.activity.MainActivity;
import com.renvaren.guru365.widget.AdvancedWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import r1.WebPageFragment;
import web2.BrowserChromeClient;
import web2.BrowserWebViewClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Field initialisers run for each test instance, so every test gets its own activity, page and
     * client.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebPageFragment page = activity.getCurrentPage();
    private final AdvancedWebView webView = page.webView;
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    private static void idle() {
        // Runs main-looper tasks due within the next 20 ms, which covers dialogs and view changes
        // the clients post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static AlertDialog latestDialog() {
        idle();
        // The clients build androidx AlertDialogs, hence the cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // A dynamic proxy implementing only what the test needs: isForMainFrame returns mainFrame,
        // and every other method, getUrl included, returns the parsed URL.
        return (WebResourceRequest) Proxy.newProxyInstance(WebPageTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : Uri.parse(url));
    }

    private static WebResourceError error() {
        // A fixed error code and description to pass to the request-based onReceivedError.
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "failed";
            }
        };
    }

    private TextView emptyView() {
        return page.rootView.findViewById(R.id.empty_view);
    }

    @Test
    public void pageClientFiltersUrlsAndHandsExternalLinksAndMediaToOtherApps() {
        assertTrue(client instanceof WebViewClientProxy);
        assertTrue(webView.delegate instanceof BrowserWebViewClient);
        // With allowedUrls empty, nothing is overridden and every URL loads in the page. Once a
        // host is listed, other hosts are overridden, while the listed host and its paths load. A
        // host that only starts with the listed name, such as example.com.other.org, is still
        // overridden.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://other.org/"));
        webView.allowedUrls.add("example.com");
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.org/"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/b"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com.other.org/"));

        // A URL containing tel: goes to another app with the full URL as its data, even on an
        // allowed host. An .mp4 link gets type video/mp4 and an .mp3 link gets audio/mp3.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/tel:123"));
        assertEquals("https://example.com/tel:123", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/clip.mp4"));
        assertEquals("video/mp4", shadowOf(app).getNextStartedActivity().getType());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/song.mp3"));
        assertEquals("audio/mp3", shadowOf(app).getNextStartedActivity().getType());

        // With the list cleared and activity checks on, a geo: link has no handler; the override
        // still returns true and shows the no-app toast.
        webView.allowedUrls.clear();
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "geo:0,0"));
        assertEquals(app.getString(R.string.no_app_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadErrorShowsTheErrorViewAndAnErrorWithin500msKeepsThePageFinishedStepsBack() {
        // While the default network is active, an error shows the empty view with the generic
        // error text.
        client.onReceivedError(webView, -2, "failed", "https://example.com/");
        assertEquals(View.VISIBLE, emptyView().getVisibility());
        assertEquals(app.getString(R.string.error), emptyView().getText().toString());

        // A finish arriving right after the error keeps the error view and leaves the history
        // clear pending.
        page.clearHistoryPending = true;
        client.onPageFinished(webView, "https://example.com/");
        assertEquals(View.VISIBLE, emptyView().getVisibility());
        assertTrue(page.clearHistoryPending);

        // Moving lastErrorTime to 0 puts the error far in the past. onPageStarted then sets
        // loadState to 1, and the finish hides the error view and performs the pending clear.
        webView.lastErrorTime = 0;
        page.loadState = 0;
        client.onPageStarted(webView, "https://example.com/", null);
        assertEquals(1, page.loadState);
        client.onPageFinished(webView, "https://example.com/");
        assertEquals(View.GONE, emptyView().getVisibility());
        assertFalse(page.clearHistoryPending);

        // With no active network, the same error shows the no-connection text instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onReceivedError(webView, -2, "failed", "https://example.com/");
        assertEquals(app.getString(R.string.no_connection), emptyView().getText().toString());
    }

    @Test
    public void sslErrorDialogCancelsTheLoadWhicheverButtonIsTapped() {
        String[] answer = {null};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        };
        SslError error = null;
        // Both dialog buttons must end in cancel; answer is reset on each pass so a stale value
        // cannot satisfy the check.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            answer[0] = null;
            client.onReceivedSslError(webView, handler, error);
            latestDialog().getButton(button).performClick();
            idle();
            assertEquals("cancel", answer[0]);
        }
    }

    @Test
    public void chromeClientShowsTitleAndProgressAndHidesTheLoadingImage() {
        BrowserChromeClient chrome = page.chromeClient;
        // The received title goes to the activity's action bar.
        chrome.onReceivedTitle(webView, "Title");
        assertEquals("Title", activity.getSupportActionBar().getTitle());
        // A client on a detached fragment with null views must take a title without throwing.
        new BrowserChromeClient(new WebPageFragment(), null, webView, null, null).onReceivedTitle(webView, "Detached");

        SwipeRefreshLayout refresh = page.rootView.findViewById(R.id.swipe_refresh);
        // Progress below 100 keeps the swipe-refresh spinner running, and 100 stops it.
        chrome.onProgressChanged(webView, 50);
        assertTrue(refresh.isRefreshing());
        chrome.onProgressChanged(webView, 100);
        assertFalse(refresh.isRefreshing());

        ProgressBar bar = page.rootView.findViewById(R.id.progressbar);
        // A client given the progress bar shows it at 50 and hides it at 100. The activity's
        // loading image stays visible until completion and is hidden only after the next idle.
        BrowserChromeClient barClient = new BrowserChromeClient(page, (FrameLayout) page.rootView, webView, null, bar);
        barClient.onProgressChanged(webView, 50);
        assertEquals(View.VISIBLE, bar.getVisibility());
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageLoading1).getVisibility());
        barClient.onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.imageLoading1).getVisibility());
    }

    @Test
    public void chromeClientShowsAndLeavesFullScreenVideo() {
        BrowserChromeClient chrome = page.chromeClient;
        View video = new View(activity);
        boolean[] hidden = {false};
        // Showing adds the video view to the window's decor view and forces landscape. Hiding
        // removes the view, clears customView, calls the callback and restores the unspecified
        // orientation.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(activity.getWindow().getDecorView(), video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertNull(chrome.customView);
        assertTrue(hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void chromeClientOpensAndClosesPopupWindows() {
        BrowserChromeClient chrome = page.chromeClient;
        Object[] delivered = {null};
        // Records the object of the message it receives, so the test can check the transport was
        // sent on.
        Handler target = new Handler(Looper.getMainLooper(), message -> {
            delivered[0] = message.obj;
            return true;
        });
        WebView.WebViewTransport transport = webView.new WebViewTransport();
        // onCreateWindow creates popupWebView, adds it to the page's root view, hides the main web
        // view, puts the popup into the transport and sends the message.
        assertTrue(chrome.onCreateWindow(webView, false, true, Message.obtain(target, 0, transport)));
        idle();
        assertSame(chrome.popupWebView, transport.getWebView());
        assertSame(page.rootView, chrome.popupWebView.getParent());
        assertEquals(View.GONE, webView.getVisibility());
        assertSame(transport, delivered[0]);

        WebViewClient popupClient = shadowOf(chrome.popupWebView).getWebViewClient();
        // Errors for sub-resources of the popup leave the error view hidden; only a main-frame
        // error shows the error text.
        popupClient.onReceivedError(chrome.popupWebView, request("https://example.com/a.png", false), error());
        assertEquals(View.GONE, emptyView().getVisibility());
        popupClient.onReceivedError(chrome.popupWebView, request("https://example.com/pop", true), error());
        assertEquals(app.getString(R.string.error), emptyView().getText().toString());

        // Closing the popup hides it and shows the main web view again.
        chrome.onCloseWindow(chrome.popupWebView);
        assertEquals(View.GONE, chrome.popupWebView.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void chromeClientShowsJavaScriptAlertsAndAsksForPermissions() {
        BrowserChromeClient chrome = page.chromeClient;
        boolean[] confirmed = {false};
        // The alert confirms the JsResult at once and then shows a dialog with the page's message,
        // which the positive button dismisses.
        JsResult result = new JsResult(done -> confirmed[0] = done.getResult());
        assertTrue(chrome.onJsAlert(webView, "https://example.com/", "Hello", result));
        assertTrue(confirmed[0]);
        AlertDialog alert = latestDialog();
        assertEquals("Hello", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());

        String[] answer = {null};
        PermissionRequest request = new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse("https://example.com/");
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answer[0] = "granted " + resources[0];
            }

            @Override
            public void deny() {
                answer[0] = "denied";
            }
        };
        // A permission request is answered through a dialog: positive grants the requested
        // resources and negative denies the request.
        chrome.onPermissionRequest(request);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("granted " + PermissionRequest.RESOURCE_VIDEO_CAPTURE, answer[0]);
        chrome.onPermissionRequest(request);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("denied", answer[0]);
    }

    @Test
    public void downloadWithoutWritePermissionAsksForIt() {
        // Without WRITE_EXTERNAL_STORAGE, the listener stores the URL in lastDownloadUrl and shows
        // an explanation. Its positive button requests the permission with
        // AdvancedWebView.requestCode, and no download is queued.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent", null, "application/pdf", 1);
        assertEquals("https://example.com/a.pdf", webView.lastDownloadUrl);
        AlertDialog prompt = latestDialog();
        assertEquals(app.getString(R.string.download_permission_explaination),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(AdvancedWebView.requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void downloadQueuesTheFileNamedByTheServerOrGuessedFromTheUrl() throws Exception {
        // Binding to port 0 on loopback picks a free port. /get answers with a Content-Disposition
        // file name and other paths answer without one; a length of -1 sends no body.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/get")) {
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.pdf\"");
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The permission is granted up front, so the listener goes straight to queuing the
        // download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // Runs the download task's background work on the calling thread. Its result is still
            // posted, so no request is queued until the looper idles.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            shadowOf(webView).getDownloadListener().onDownloadStart(base + "/get", "agent", null, "application/pdf", 1);
            assertEquals(0, shadowOf(downloads).getRequestCount());
            idle();
            // The file name comes from the server's Content-Disposition header, report.pdf, and a
            // done toast follows.
            assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().toString().endsWith("/report.pdf"));
            assertEquals(app.getString(R.string.download_done), ShadowToast.getTextOfLatestToast());

            // Without that header the name is taken from the URL's last path segment, notes.txt.
            shadowOf(webView).getDownloadListener().onDownloadStart(base + "/files/notes.txt", "agent", null, "text/plain", 1);
            idle();
            assertTrue(shadowOf(shadowOf(downloads).getRequest(1)).getDestination().toString().endsWith("/notes.txt"));
        } finally {
            // Stops the server at once, even when an assertion above fails.
            server.stop(0);
        }
    }
}
