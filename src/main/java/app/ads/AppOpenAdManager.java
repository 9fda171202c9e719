package app.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.format.DateUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renvaren.guru365.App;
import com.renvaren.guru365.R;

import java.util.Date;

public final class AppOpenAdManager {
    public final App app;

    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowingAd;
    public long loadTime;

    public AppOpenAdManager(App app) {
        this.app = app;

        appOpenAd = null;
        isLoading = false;
        isShowingAd = false;

        loadTime = 0;
    }

    /**
     * Checks if app open ad can be shown.
     *
     * @return true if app open ad is ready to be shown, otherwise false.
     */
    public final boolean isAdAvailable() {
        // An ad older than 4 hours counts as unavailable; a null ad always fails,
        // whatever loadTime holds.
        return appOpenAd != null && (new Date().getTime()) - loadTime < 4 * DateUtils.HOUR_IN_MILLIS;
    }

    public final void loadAd(Activity activity) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable())
            return;

        // Set before the asynchronous load, so repeated calls return early until the load callback
        // clears it.
        isLoading = true;
        AdRequest request = (new AdRequest.Builder()).build();
        AppOpenAd.load(
            activity,
            app.getString(R.string.app_opening_ad),
            request,
            Configuration.ORIENTATION_PORTRAIT,
            new AppOpenLoadCallback(this)
        );
    }
}
