package ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.format.DateUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.renvaren.guru365.R;
import com.renvaren.guru365.App;

import java.util.Date;

public final class AppOpenAdHolder {

    public final App app;
    public AppOpenAd ad = null;
    public boolean loading = false;
    public boolean shown = false;

    public long loadTime = 0;

    public AppOpenAdHolder(App app) {
        this.app = app;
    }


    /**
     * Checks if app open ad is available.
     *
     * @return {@code true} if app open ad is availbale.
     */
    public final boolean isAdAvailable() {

        // An ad expires 4 hours after loadTime. An expired ad counts as unavailable
        // even though ad is still set.
        return ad != null && ((new Date()).getTime() - this.loadTime < 4 * DateUtils.HOUR_IN_MILLIS);
    }


    /**
     * Request an ad.
     *
     * @param context the activity used to load the ad
     */
    public final void loadAd(Activity context) {
        // No request is made while one is in flight or while a fresh ad is held. Only the load
        // callback clears loading.
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;
        AdRequest request = (new AdRequest.Builder()).build();
        AppOpenAd.load(context, app.getString(R.string.app_opening_ad), request,
                Configuration.ORIENTATION_PORTRAIT, new AppOpenLoadCallback(this));
    }
}
