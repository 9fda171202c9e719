// Stand-in for the AppLovin SDK, which is not served here: only what the app calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

/** A banner's place: no ad network answers here, so it shows its background only. */
public class MaxAdView extends View {
    public final String adUnitId;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /**
     * Empty here: no ad is requested, unlike the AppLovin SDK.
     */
    public void loadAd() {
    }
}
