/*
 * Robolectric tests of the application object's start-up and its app-open ad cycle. Each test
 * reads the App instance Robolectric created and its AppOpenAdManager. It runs the main looper
 * through idle() so that posted SDK and ad-load callbacks complete, then checks the manager's
 * fields appOpenAd, isLoading, isShowingAd and loadTime. The foreground test takes a MainActivity
 * through pause, stop and restart so the process lifecycle calls App.onMoveToForeground. That call
 * shows the loaded ad, and dismissing the ad clears it and starts the next load. An ad counts as
 * available only within four hours of its loadTime.
 */
package com.renvaren.guru365;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.z3;
import com.renvaren.guru365.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AppOpenAdManager;
import app.ads.AppOpenLoadCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application Robolectric built for this test, cast to App because the assertions read
     * App's own fields.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    private static void idle() {
        // Runs every main-looper task due within the next second, so posted initialisation and
        // ad-load callbacks have finished before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startInitialisesTheSdksAndCreatesTheAdManager() {
        idle();
        assertEquals("max", AppLovinSdk.getInstance(app).mediationProvider);
        assertEquals("YOUR_ONESIGNAL_APP_ID", z3.appId);
        assertSame(app, z3.context);
        assertNotNull(app.appOpenAdManager);
        assertSame(app, app.appOpenAdManager.app);
    }

    @Test
    public void appOpenAdLoadsOnForegroundAndShowsOnTheNext() {
        // Registers the process lifecycle provider so that leaving and re-entering the foreground
        // produces the events that reach App.onMoveToForeground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.renvaren.guru365.lifecycle-process");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppOpenAdManager manager = app.appOpenAdManager;
        assertSame(controller.get(), app.currentActivity);
        idle();
        assertTrue(manager.isAdAvailable());
        assertFalse(manager.isLoading);

        // Backgrounding and then restarting the activity counts as a return to the foreground,
        // which shows the ad loaded in the first step.
        controller.pause().stop();
        idle();
        controller.restart();
        AppOpenAd shown = manager.appOpenAd;
        assertTrue(manager.isShowingAd);
        assertNotNull(shown.fullScreenContentCallback);

        // A foreground event while the ad is on screen shows nothing more.
        FullScreenContentCallback callback = shown.fullScreenContentCallback;
        // With the callback cleared, a second show would become visible: showing again would set a
        // fresh callback, so the null check proves nothing was shown.
        shown.fullScreenContentCallback = null;
        app.onMoveToForeground();
        assertNull(shown.fullScreenContentCallback);

        // Dismissal clears isShowingAd and appOpenAd and starts a new load at once; the following
        // idle completes it with a different ad object.
        callback.onAdDismissedFullScreenContent();
        assertFalse(manager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertTrue(manager.isLoading);
        idle();
        assertNotSame(shown, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());
        // The process lifecycle outlives the test: leave it in the background for the next App.
        controller.pause().stop();
        idle();
    }

    @Test
    public void failedShowOrLoadLeavesTheManagerReadyToLoadAgain() {
        idle();
        AppOpenAdManager manager = app.appOpenAdManager;
        manager.loadAd(null);
        idle();
        // No activity has started: the show fails, the ad is dropped and another load starts.
        app.onMoveToForeground();
        assertFalse(manager.isShowingAd);
        assertNull(manager.appOpenAd);
        assertTrue(manager.isLoading);

        // Reports a failure through a new callback bound to the same manager; failure must reset
        // isLoading so a later foreground event can load again.
        new AppOpenLoadCallback(manager).onAdFailedToLoad(new LoadAdError("no fill"));
        assertFalse(manager.isLoading);
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void anAdOlderThanFourHoursIsNotAvailable() {
        AppOpenAdManager manager = app.appOpenAdManager;
        manager.appOpenAd = new AppOpenAd("unit");
        // Four hours is 14,400,000 ms, so loading 14,340,000 ms ago is inside the limit. After
        // taking off another 120,000 ms the ad is 14,460,000 ms old and no longer available.
        manager.loadTime = System.currentTimeMillis() - 4 * 3600000L + 60000L;
        assertTrue(manager.isAdAvailable());
        manager.loadTime -= 120000L;
        assertFalse(manager.isAdAvailable());
    }
}
