/*
 * Reacts to full-screen ad lifecycle events for one ad target, with kind choosing how the target
 * is treated: 0 means an AppOpenAdManager, any other value an AppOpenAdHolder. On dismissal or
 * failure to show, both paths clear the stored ad and the showing flag, notify the AdShowListener,
 * then ask the target to load a fresh ad with the saved activity.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.AdShowListener;
import ads.AppOpenAdHolder;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdShowListener callback;
    public final Activity activity;
    public final int kind;
    public final Object target;

    public FullScreenAdCallback(Object target, AdShowListener callback, Activity activity, int kind) {
        super();

        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.kind) {
            case 0: {
                AppOpenAdManager manager = (AppOpenAdManager) this.target;

                // Clearing appOpenAd first matters: loadAd returns early while isAdAvailable sees
                // a recent non-null ad, so the reload below would otherwise be skipped.
                manager.appOpenAd = null;
                manager.isShowingAd = false;
                Log.d("COLA", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                // The listener hears about completion before the next ad request starts, even
                // though nothing was shown.
                callback.onAdShowComplete();
                manager.loadAd(activity);
                break;
            }
            default: {
                // Every kind other than 0 lands here, so a target of another type throws
                // ClassCastException.
                AppOpenAdHolder holder = (AppOpenAdHolder) this.target;

                holder.ad = null;
                holder.shown = false;
                Log.d("COLA", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                callback.onAdShowComplete();
                holder.loadAd(activity);
                break;
            }
        }
    }
    @Override
    public final void onAdShowedFullScreenContent() {
        // Both branches only log; a successful show changes no state.
        switch (this.kind) {
            case 0:
                Log.d("COLA", "onAdShowedFullScreenContent.");
                break;
            default:
                Log.d("COLA", "onAdShowedFullScreenContent.");
                break;
        }
    }
    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal runs the same cleanup and reload as a failed show, differing only in the log
        // message.
        switch (this.kind) {
            case 0: {
                AppOpenAdManager manager = (AppOpenAdManager) this.target;

                manager.appOpenAd = null;
                manager.isShowingAd = false;
                Log.d("COLA", "onAdDismissedFullScreenContent.");

                callback.onAdShowComplete();
                manager.loadAd(activity);
                break;
            }
            default: {
                AppOpenAdHolder holder = (AppOpenAdHolder) this.target;

                holder.ad = null;
                holder.shown = false;
                Log.d("COLA", "onAdDismissedFullScreenContent.");

                callback.onAdShowComplete();
                holder.loadAd(activity);
                break;
            }
        }
    }
}
