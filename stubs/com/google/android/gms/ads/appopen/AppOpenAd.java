// Stand-in for Google Mobile Ads, which is not served here: only what the app calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An app-open ad. A load answers later on the main looper: an ad for a non-blank unit id, an
 * error for a blank one. The full-screen callback hears the show; the user's dismissal is the
 * SDK's to report through it.
 */
public class AppOpenAd {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    public AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd appOpenAd);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                callback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // With no callback set, nothing is shown here, unlike Google Mobile Ads, which shows the
        // ad regardless.
        if (fullScreenContentCallback == null) {
            return;
        }
        if (activity == null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("No activity to show the ad in"));
        } else {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }
}
