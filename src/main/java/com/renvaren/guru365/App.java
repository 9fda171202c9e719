/*
 * App-wide setup that starts AppLovin MAX, Mobile Ads and OneSignal, then offers an app open ad
 * each time the process returns to the foreground. onCreate logs and calls DexBridge first, then
 * onCreateInternal does the setup. The activity callbacks keep currentActivity pointing at the
 * last started activity unless an ad is on screen. onMoveToForeground uses that activity and
 * appOpenAdManager to either load or show the ad.
 */
package com.renvaren.guru365;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import app.ads.AdMobInitListener;
import app.ads.AppLovinInitListener;
import app.ads.AppOpenAdManager;
import app.ads.FullScreenAdCallback;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.y3;
import com.onesignal.z3;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import callbacks.AdDismissHandler;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Stays on the activity that started before an ad while the ad is showing, because
     * onActivityStarted skips updates then.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    public String adUnitId = null;
    public String deepLinkUrl;

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/renvaren/guru365/App;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        onCreateInternal();
    }


    public void onCreateInternal() {
        // The superclass onCreate runs here, after DexBridge.appClassOnCreateBefore, not at the
        // top of onCreate.
        super.onCreate();

        // Registered first so that activity starts are tracked from the beginning.
        this.registerActivityLifecycleCallbacks(this);
        // The mediation provider is set on the instance before initializeSdk is called.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this , new AppLovinInitListener());
        MobileAds.initialize(this, new AdMobInitListener(0));

        // Makes process ON_START events call onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Create the appOpenAdManager.
        appOpenAdManager = new AppOpenAdManager(this);

        // Both y3 levels are set before z3.y(this) runs, followed by z3.O with the id string.
        z3.g = y3.VERBOSE;
        z3.f = y3.NONE;
        z3.y(this);
        z3.O("YOUR_ONESIGNAL_APP_ID");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super.attachBaseContext so the secondary dex files are installed before any
        // class in them is loaded.
        MultiDex.install(this);
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        // The dismiss handler is built on every call, even when no ad is shown.
        AdDismissHandler onDismiss = new AdDismissHandler(manager);
        // There are three cases: an ad already showing does nothing; no ad available starts a load
        // for a later foreground; otherwise the ad is shown on the tracked activity.
        if (manager.isShowingAd) {
            Log.d("COLA", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("COLA", "The app open ad is not ready yet.");
            manager.loadAd(activity);
        } else {
            Log.d("COLA", "Will show ad.");
            manager.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(manager, onDismiss, activity, 0));
            // The flag is set before show, so onActivityStarted keeps currentActivity unchanged
            // while the ad is up.
            manager.isShowingAd = true;
            manager.appOpenAd.show(activity);
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Reads appOpenAdManager, which onCreateInternal sets, so activity starts before that
        // setup would find it null.
        if( !appOpenAdManager.isShowingAd )
            currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
