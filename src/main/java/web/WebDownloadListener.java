/*
 * Handles downloads started inside an AdvancedWebView by queueing them with the system
 * DownloadManager. It records the URL on the view and needs the view's listener to be a
 * WebPageFragment with an activity. On API 23 and up it first checks the storage write permission.
 * The file name comes from FileNameFetchTask, with a guess from the URL as fallback, and a toast
 * reports whether queueing worked.
 */
package web;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.renvaren.guru365.R;
import com.renvaren.guru365.widget.AdvancedWebView;
import com.safedk.android.utils.Logger;

import ads.FileNameFetchTask;
import r1.AlertOkListener;
import r1.WebPageFragment;

public final class WebDownloadListener implements DownloadListener {

    public final AdvancedWebView webView;

    public WebDownloadListener(AdvancedWebView advancedWebView) {
        this.webView = advancedWebView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // This is stored before any check, so the URL is kept even when no download follows, for
        // example when the permission is missing.
        this.webView.lastDownloadUrl = url;
        // Without a listener there is no activity to use, so nothing else happens.
        if (this.webView.listener != null) {
            WebPageFragment webPageFragment = (WebPageFragment) this.webView.listener;
            FragmentActivity activity = webPageFragment.getActivity();
            boolean result = true;

            // request write permission if it is missing
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When the permission is missing, this call only shows an explanation dialog and
                // queues nothing.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setMessage(R.string.download_permission_explaination);
                    dialog.setPositiveButton(R.string.common_permission_grant, new AlertOkListener(activity, 0));
                    dialog.create().show();
                    result = false;
                }
            }

            if (result) {
                // Download File. The header lookup runs off the UI thread and the download is
                // queued when it ends. A null name, or a failed lookup, falls back to a name
                // guessed from the URL.
                new FileNameFetchTask(name -> {
                    // The callback runs on the UI thread once the header lookup ends, so the
                    // activity must still be usable at that point.
                    String fileName = name;
                    if (fileName == null) {
                        // guessFileName builds a name from the URL and its extension when the
                        // header gave none.
                        fileName = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                    }

                    boolean downloadSuccess = false;

                    DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
                    // Sends the WebView's cookies for this URL, so the download carries the same
                    // session as the page.
                    downloadRequest.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
                    downloadRequest.allowScanningByMediaScanner();
                    // The notification stays visible after the download completes.
                    downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The outer try catches an IllegalArgumentException from either enqueue call,
                    // and downloadSuccess then stays false.
                    try {
                        try {
                            // If enqueue is refused with a SecurityException, it is retried once with
                            // a notification shown only while the download runs.
                            downloadManager.enqueue(downloadRequest);
                            downloadSuccess = true;
                        } catch (SecurityException e) {
                            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE); //Never mind about notification, go ahead with download
                            downloadManager.enqueue(downloadRequest);
                            downloadSuccess = true;
                        }
                    } catch (IllegalArgumentException e) {
                        // Download manager is unavailable, open its app settings
                        try {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Targets the app details screen of the downloads provider package. If
                            // opening it fails, the exception is ignored and the failure toast
                            // still shows.
                            intent.setData(Uri.parse("package:com.android.providers.downloads"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityWithLog(activity, intent);
                        } catch (Exception ignored) {
                        }
                    }

                    Resources resources = activity.getResources();
                    // downloadSuccess is true only when an enqueue call returned.
                    String downloadResult = downloadSuccess ? resources.getString(R.string.download_done) : resources.getString(R.string.download_fail);
                    Toast.makeText(activity, downloadResult, Toast.LENGTH_SHORT).show();
                }).execute(new String[]{url});
            }
        }
    }

    /**
     * Logs the call, then starts the intent. A null intent is skipped after the log line.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
