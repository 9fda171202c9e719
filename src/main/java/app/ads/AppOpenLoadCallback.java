/*
 * Receives the result of an app open ad load and writes it back into the AppOpenAdManager that
 * started it, clearing its loading flag whether the load succeeded or failed.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        super();

        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.isLoading = false;
        // The time stamped here is what isAdAvailable measures its four-hour limit against.
        manager.loadTime = (new Date()).getTime();
        Log.d("COLA", "onAdLoaded.");
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.isLoading = false;
        Log.d("COLA", "onAdFailedToLoad: " + loadAdError.getMessage());
    }
}
