/*
 * Robolectric tests of the main screen. They cover the navigation drawer built from
 * DrawerMenuData, the WebPageFragment's web view, the banner ad, the options menu, back handling,
 * deep links and the AppRater rating prompt. launch builds an activity through setup and drains
 * the main looper, and the tests then inspect views with findViewById and Robolectric shadows. The
 * rating tests share the AppRater preferences file. They read and write launch_count,
 * date_firstlaunch, dont_show_again and pref_app_has_crashed to decide whether a launch shows the
 * prompt.
 */
package com.renvaren.guru365.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.navigation.NavigationView;
import com.renvaren.guru365.App;
import com.renvaren.guru365.R;
import com.renvaren.guru365.widget.AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import d2.AppRater;
import d2.RatingExceptionHandler;
import e2.DrawerMenuData;
import q1.DrawerItem;
import r1.WebPageFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * The store AppRater keeps its counts and flags in. Robolectric starts each test with empty
     * preferences, which the launch-count assertions depend on.
     */
    private final SharedPreferences rating = app.getSharedPreferences(AppRater.PREFERENCES, Context.MODE_PRIVATE);

    /**
     * A null intent gives a plain launcher start; setup runs create, start, resume and makes the
     * activity visible.
     */
    private static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains posted work, such as the rating check and the first page load, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Menu drawer(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void mainScreenShowsTheDrawerThePageAndTheBannerThenHidesTheLoadingImage() {
        MainActivity activity = launch(null);
        Menu drawer = drawer(activity);
        // One drawer entry per DrawerMenuData title, and only the first is checked after launch.
        assertEquals(7, drawer.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(DrawerMenuData.titles[i], drawer.getItem(i).getTitle().toString());
            assertEquals(i == 0, drawer.getItem(i).isChecked());
        }
        AdvancedWebView webView = activity.getCurrentPage().webView;
        // The first drawer URL is the page loaded at start.
        assertEquals(DrawerMenuData.urls[0], shadowOf(webView).getLastLoadedUrl());
        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.llBannerAd)).getChildAt(0) instanceof MaxAdView);
        assertNotNull(((ImageView) activity.findViewById(R.id.drawer_icon)).getDrawable());
        assertNotNull(activity.tabs.getTabAt(0).getIcon());

        View loading = activity.findViewById(R.id.imageLoading1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Simulates the page finishing. The loading image is hidden by a posted task, which the 20
        // ms idle runs.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, DrawerMenuData.urls[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void drawerTitleGivenAsAStringIdShowsItsText() {
        Object title = DrawerMenuData.titles[6];
        // Titles may be string resource ids as well as text. The array is static and shared by
        // every test, so the slot is restored in finally even if the assertion fails.
        DrawerMenuData.titles[6] = R.string.app_name;
        try {
            assertEquals(app.getString(R.string.app_name), drawer(launch(null)).getItem(6).getTitle().toString());
        } finally {
            DrawerMenuData.titles[6] = title;
        }
    }

    @Test
    public void drawerEntryLoadsInThePageAndClearsHistoryOnceItFinishes() {
        MainActivity activity = launch(null);
        Menu drawer = drawer(activity);
        ((MenuBuilder) drawer).performItemAction(drawer.getItem(2), 0);
        assertTrue(drawer.getItem(2).isChecked());
        assertFalse(drawer.getItem(0).isChecked());
        WebPageFragment page = activity.getCurrentPage();
        assertEquals(DrawerMenuData.urls[2], page.currentUrl);
        assertEquals(DrawerMenuData.urls[2], shadowOf(page.webView).getLastLoadedUrl());
        // The history clear waits for the new page to finish; onPageFinished then drops the flag
        // and calls clearHistory.
        assertTrue(page.clearHistoryPending);

        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, DrawerMenuData.urls[2]);
        assertFalse(page.clearHistoryPending);
        assertTrue(shadowOf(page.webView).wasClearHistoryCalled());
    }

    @Test
    public void externalDrawerEntryStartsAnotherAppOrSaysNoAppCanOpenIt() {
        MainActivity activity = launch(null);
        // With checkActivities on, starting an intent that no activity resolves fails, so the sms
        // entry reaches the no-app toast.
        shadowOf(app).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/app"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);

        activity.openDrawerItem(new DrawerItem("intent://example.com/app"), null);
        assertEquals(Uri.parse("http://example.com/app"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(DrawerMenuData.urls[0], shadowOf(activity.getCurrentPage().webView).getLastLoadedUrl());

        // No activity is registered for sms:, so the start fails and the no-app message is shown
        // as a toast.
        activity.openDrawerItem(new DrawerItem("sms:123"), null);
        assertEquals(app.getString(R.string.no_app_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuSharesGoesHomeOpensNotificationSettingsAndCloses() {
        MainActivity activity = launch(null);
        WebPageFragment page = activity.getCurrentPage();
        // Share wraps a send intent in a chooser; its text ends with the app name and the store
        // link.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("Guru365 https://play.google.com/store/apps/details?id=com.renvaren.guru365"));

        // Loads some other page first, so that a home press has something to change.
        page.webView.loadUrl("https://example.com/elsewhere");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.home));
        assertEquals(DrawerMenuData.urls[0], shadowOf(page.webView).getLastLoadedUrl());

        shadowOf(activity).clickMenuItem(R.id.notification_settings);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // Notification settings opens the platform settings action with this app's package as an
        // extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.renvaren.guru365", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // Close finishes the activity and shows the exit message.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.close));
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.exit_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesFullScreenVideoThenGoesBackInHistoryElseCloses() {
        MainActivity activity = launch(null);
        AdvancedWebView webView = activity.getCurrentPage().webView;
        boolean[] hidden = {false};
        // Enters full-screen video with a callback that records when it is hidden. The first back
        // press must leave full screen, not go back in history, even though history is available.
        activity.getCurrentPage().chromeClient.onShowCustomView(new View(activity), () -> hidden[0] = true);
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(0, shadowOf(webView).getGoBackInvocations());

        // Once full screen has ended, back goes back in history while the web view can, and
        // finishes the activity when it cannot.
        activity.getCurrentPage().chromeClient.onHideCustomView();
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkOpensInThePageOnceThenTheLauncherOpensTheHomePage() {
        // A VIEW intent's URL opens in the page. A later plain launch loads the home URL again, so
        // the link is not reused.
        MainActivity linked = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/news/42")));
        assertEquals("https://example.com/news/42", shadowOf(linked.getCurrentPage().webView).getLastLoadedUrl());
        MainActivity launched = launch(null);
        assertEquals(DrawerMenuData.urls[0], shadowOf(launched.getCurrentPage().webView).getLastLoadedUrl());
    }

    @Test
    public void ratingPromptWaitsForTwoLaunchesAndTwoDaysThenRateOpensTheStore() {
        // The first launch stores launch_count 1 without a prompt. The second still shows none
        // because two days have not passed since the first launch.
        launch(null);
        assertEquals(1L, rating.getLong("launch_count", 0L));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Back-dates the first launch by two days plus one second (172,801,000 ms), so the third
        // launch meets both conditions and shows the dialog.
        rating.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 2 * 86400000L - 1000L).commit();
        launch(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.rate_title), shadowOf(dialog).getTitle().toString());
        // Tapping rate opens the store page through the application, sets dont_show_again, and
        // leaves a RatingExceptionHandler as the default uncaught handler.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.renvaren.guru365"),
                shadowOf(app).getNextStartedActivity().getData());
        assertTrue(rating.getBoolean("dont_show_again", false));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof RatingExceptionHandler);

        // Clears the recorded dialogs so the next check sees only what the following launch shows.
        ShadowAlertDialog.reset();
        launch(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingAnswersNeverLaterAndCancelAndARecordedCrashKeepsThePromptAway() {
        AppRater rater = new AppRater(app);
        rating.edit().putLong("launch_count", 5L).putLong("date_firstlaunch", 1L).commit();
        // The neutral answer resets launch_count to 0 and restarts the first-launch date at the
        // current time.
        rater.onClick(null, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0L, rating.getLong("launch_count", -1L));
        assertTrue(rating.getLong("date_firstlaunch", 0L) > 1L);

        rating.edit().putLong("launch_count", 5L).putLong("date_firstlaunch", 1L).commit();
        // Cancelling the dialog also resets the launch count.
        rater.onCancel(null);
        assertEquals(0L, rating.getLong("launch_count", -1L));

        // The negative answer sets dont_show_again.
        rater.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rating.getBoolean("dont_show_again", false));

        // Clears the store so the dont_show_again set above cannot hide the prompt; five launches
        // and a first launch long ago would otherwise show it.
        rating.edit().clear().putLong("launch_count", 5L).putLong("date_firstlaunch", 1L).commit();
        Throwable[] handed = {null};
        RuntimeException crash = new RuntimeException("crash");
        // The handler records the crash flag in preferences and passes the same throwable on to
        // the handler it wraps.
        new RatingExceptionHandler((thread, throwable) -> handed[0] = throwable, app)
                .uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handed[0]);
        assertTrue(rating.getBoolean("pref_app_has_crashed", false));
        // With the crash flag set, the launch shows no prompt and leaves launch_count at 5, so it
        // is not incremented either.
        launch(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(5L, rating.getLong("launch_count", 0L));
    }
}
