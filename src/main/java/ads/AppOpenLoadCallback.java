/*
 * Hands the result of one app open ad load back to the AppOpenAdHolder that started it. Both
 * outcomes clear its loading flag, so a later loadAd call can request again.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdHolder owner;

    public AppOpenLoadCallback(AppOpenAdHolder owner) {
        this.owner = owner;
    }

    /**
     * Called when an app open ad has failed to load.
     *
     * @param loadAdError The error returned.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loading = false;
        Log.d("COLA", "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        owner.ad = appOpenAd;
        owner.loading = false;
        // isAdAvailable counts its four-hour expiry from this timestamp, so it has to be set
        // together with the ad.
        owner.loadTime = (new Date()).getTime();
        Log.d("COLA", "onAdLoaded.");
    }
}
