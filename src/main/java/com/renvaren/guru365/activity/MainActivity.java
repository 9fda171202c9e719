/*
 * Hosts a web shell built from a toolbar, a hidden tab strip above a pager of WebPageFragment
 * pages, a navigation drawer filled from DrawerMenuData, and a banner ad. onCreate wires these
 * views and stores any ACTION_VIEW deep link on the App object. It then fills the drawer, opens
 * the drawer entry that itemMap yields first, and runs the launch-count and day-based rating
 * prompt. Drawer taps come back through openDrawerItem, which either hands the URL to another app
 * or loads it into the current page. Back presses and toolbar actions all act on that current
 * page, which is read from pagerAdapter.currentFragment.
 */
package com.renvaren.guru365.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.TargetRunnable;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.renvaren.guru365.App;
import com.renvaren.guru365.R;
import com.renvaren.guru365.widget.AdvancedWebView;
import com.renvaren.guru365.widget.SwipeableViewPager;
import com.safedk.android.utils.Logger;

import app.pager.TabPagerAdapter;

import d2.AppRater;
import d2.RatingExceptionHandler;

import e2.DrawerMenuData;

import i1.DrawerMenu;

import ads.SdkInitListener;

import q1.DrawerHost;
import q1.DrawerItem;
import q1.DrawerItemClickListener;

import r1.WebPageFragment;

import y0.TabSelectedListener;

import java.util.Map;

public class MainActivity extends AppCompatActivity implements DrawerHost {
	public static final int DEFAULT_INDEX = 0;

	public SwipeableViewPager pager;
	public TabLayout tabs;
	/**
	 * Owns the pager's fragments; its currentFragment field is what getCurrentPage casts to
	 * WebPageFragment.
	 */
	public TabPagerAdapter pagerAdapter;
	public Toolbar toolbar;
	public View headerContainer;
	public NavigationView navigationView;
	/**
	 * Built in onCreate; its itemMap pairs each drawer MenuItem with the DrawerItem whose URL that
	 * item opens.
	 */
	public DrawerMenu drawerMenu;

	/**
	 * Returns the toolbar's laid-out height, or, while it is still 0 before layout, the theme's
	 * actionBarSize converted to pixels; it stays 0 if that attribute cannot be resolved. onCreate
	 * calls it before the first layout, so the fallback is what sets the pager's top margin.
	 */
	public int getToolbarHeight() {
		int height = toolbar.getHeight();

		if (height == 0) {
			TypedValue typedValue = new TypedValue();
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
				height = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
			}
		}

		return height;
	}


	/**
	 * Returns null when the adapter has not recorded a current fragment yet.
	 */
	public WebPageFragment getCurrentPage() {
		return (WebPageFragment) pagerAdapter.currentFragment;
	}


	/**
	 * Back is handled in priority order: with no fullscreen custom view and WebView history
	 * available, it navigates back; with a custom view and callback present, it hides that view;
	 * otherwise the default back behaviour runs.
	 */
	@Override
	public void onBackPressed() {
		WebChromeClient.CustomViewCallback callback;
		View view;
		// A page without a chrome client is treated as showing no custom view.
		if (getCurrentPage().chromeClient != null) {
			view = getCurrentPage().chromeClient.customView;
			callback = getCurrentPage().chromeClient.customViewCallback;
		} else {
			view = null;
			callback = null;
		}
		// Example: with a fullscreen video shown, the first press exits fullscreen and a later
		// press navigates back.
		if (view == null && getCurrentPage().webView.canGoBack()) {
			getCurrentPage().webView.goBack();
		} else if (view != null && callback != null) {
			callback.onCustomViewHidden();
		} else {
			super.onBackPressed();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is set before setContentView so the layout inflates with AppTheme.
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_main);


		toolbar = findViewById(R.id.toolbar);
		headerContainer = findViewById(R.id.header_container);
		tabs = findViewById(R.id.tabs);
		pager = findViewById(R.id.pager);

		// Makes the later getSupportActionBar calls act on this toolbar.
		setSupportActionBar(toolbar);

		// The mediation provider is set on the SDK instance before initialization starts;
		// SdkInitListener receives the completion callback.
		AppLovinSdk.getInstance( getApplicationContext() ).setMediationProvider( "max" );
		AppLovinSdk.initializeSdk(
				getApplicationContext(), new SdkInitListener());

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
		Intent intent = getIntent();
		String action = intent.getAction();
		// Only ACTION_VIEW launches record a link; the string is written under the App object's
		// monitor, and a launch without data stores null.
		if (Intent.ACTION_VIEW.equals(action)) {
			String uriString = intent.getDataString();

			App app = (App) getApplication();
			synchronized (app) {
				app.deepLinkUrl = uriString;
			}
		}

		// With the tab strip gone, the pager's top margin covers only the toolbar height.
		tabs.setVisibility(View.GONE);

		RelativeLayout.LayoutParams pagerLayoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();

		pagerLayoutParams.topMargin = getToolbarHeight();

		// The banner spans the full width at the banner_height dimension, goes into the llBannerAd
		// container, and is then loaded.
		MaxAdView adView = new MaxAdView( getString(R.string.applovin_baner), this );

		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

		adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
		adView.setBackgroundColor( getResources().getColor(R.color.applovin_banner_bg) );

		ViewGroup rootView = findViewById( R.id.llBannerAd );
		rootView.addView( adView );

		adView.loadAd();

		// Setting the same params object back applies the margin change.
		pager.setLayoutParams(pagerLayoutParams);

		pager.setAdapter(pagerAdapter);

		// Keeps every other page alive off screen: with 3 pages the limit is 2, so no page is
		// destroyed while swiping.
		pager.setOffscreenPageLimit(pager.getAdapter().getCount() - 1);

		tabs.setupWithViewPager(pager);

		TabSelectedListener tabSelectedListener = new TabSelectedListener(this, 1);
		tabs.addOnTabSelectedListener(tabSelectedListener);

		int[] tabIcons = DrawerMenuData.icons;

		for (int i = 0; i < tabs.getTabCount(); i++) {
			// The 7 > i guard caps icon lookup at index 6, matching the seven drawer entries built
			// below; a zero id leaves the tab without an icon.
			if (7 > i && tabIcons[i] != 0) {
				tabs.getTabAt(i).setIcon(tabIcons[i]);
			}
		}

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle =
				new ActionBarDrawerToggle(
					this,
					drawer,
					toolbar,
					0,
					0);
		drawer.addDrawerListener(toggle);
		// Draws the toggle icon to match the drawer's current open or closed state.
		toggle.syncState();

		navigationView = findViewById(R.id.nav_view);

		drawerMenu = new DrawerMenu(navigationView.getMenu(), this);

		// Builds seven drawer entries from DrawerMenuData's parallel titles, icons and urls
		// arrays, all read at the same index.
		for (int i = 0; i < 7; i++) {
			Object titleObject = DrawerMenuData.titles[i];
			// A non-zero Integer title is looked up as a string resource; anything else is cast to
			// String.
			String title = titleObject instanceof Integer &&
				!titleObject.equals(0) ?
					getResources().getString(((Integer) titleObject)) :
					(String) titleObject;

			// Because i stays below 7 inside this loop, the icon always comes from
			// DrawerMenuData.icons.
			int icon = 7 > i ?
				DrawerMenuData.icons[i] :
				0;

			DrawerItem drawerItem = new DrawerItem(DrawerMenuData.urls[i]);

			// Each item is checkable within main_group and gets its own DrawerItemClickListener
			// bound to its DrawerItem.
			MenuItem menuItem = drawerMenu.menu.add(R.id.main_group, Menu.NONE, Menu.NONE, title).setCheckable(true).setOnMenuItemClickListener(new DrawerItemClickListener(drawerMenu, drawerItem));

			if (icon != 0) {
				menuItem.setIcon(icon);
			}

			// This pairing lets openDrawerItem later uncheck every item.
			drawerMenu.itemMap.put(menuItem, drawerItem);
		}

		Map<MenuItem, DrawerItem> itemMap = drawerMenu.itemMap;
		// Passes null for both arguments when the map is empty; otherwise both come from the same
		// first entry.
		openDrawerItem(itemMap.size() < 1 ? null : itemMap.entrySet().iterator().next().getValue(), itemMap.size() < 1 ? null : itemMap.entrySet().iterator().next().getKey());

		ImageView icon = navigationView.getHeaderView(0).findViewById(R.id.drawer_icon);
		icon.setImageResource(R.drawable.drawer_logo);



		// Buttons get null listeners here; after the dialog is shown, the code below re-registers
		// each one with appRater.
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.rate_title))
				.setMessage(String.format(getString(R.string.rate_message), getString(R.string.app_name)))
				.setPositiveButton(getString(R.string.rate_yes), null)
				.setNegativeButton(getString(R.string.rate_never), null)
				.setNeutralButton(getString(R.string.rate_later), null);

		// Configured so no prompt follows a crash, and a prompt needs at least two launches and
		// two days since the first launch.
		AppRater appRater = new AppRater(this);
		appRater.showAfterCrash = false;
		appRater.daysUntilPrompt = 2L;
		appRater.launchesUntilPrompt = 2L;
		appRater.dialogBuilder = builder;

		Log.d("AppRater", "Init AppRate");
		SharedPreferences preferences = appRater.preferences;
		// Counts launches and shows the rating prompt once enough launches and days have passed
		if (!preferences.getBoolean("dont_show_again", false)
				&& (!preferences.getBoolean("pref_app_has_crashed", false) || appRater.showAfterCrash)) {
			// The crash handler wraps the current default handler only once; the instanceof check
			// stops repeated wrapping when onCreate runs again in the same process.
			if (!appRater.showAfterCrash) {
				Log.d("AppRater", "Init AppRate ExceptionHandler");
				Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
				if (!(defaultHandler instanceof RatingExceptionHandler)) {
					Thread.setDefaultUncaughtExceptionHandler(new RatingExceptionHandler(defaultHandler, this));
				}
			}
			SharedPreferences.Editor editor = preferences.edit();
			// Example: on the second launch the count becomes 2, which meets launchesUntilPrompt.
			long launchCount = preferences.getLong("launch_count", 0L) + 1L;
			editor.putLong("launch_count", launchCount);
			long firstLaunch = preferences.getLong("date_firstlaunch", 0L);
			// A stored zero means no first-launch date yet, so the current time is saved.
			if (firstLaunch == 0L) {
				firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", firstLaunch);
			}
			if (launchCount >= appRater.launchesUntilPrompt) {
				// With daysUntilPrompt at 2, the prompt waits until two days after firstLaunch.
				if (System.currentTimeMillis() >= appRater.daysUntilPrompt * DateUtils.DAY_IN_MILLIS + firstLaunch) {
					AlertDialog.Builder dialogBuilder = appRater.dialogBuilder;
					if (dialogBuilder != null) {
						Log.d("AppRater", "Create custom dialog.");
						// The dialog is shown before getButton is called, so the buttons exist;
						// each is then re-set with its own text so that appRater receives clicks
						// and cancels.
						AlertDialog dialog = dialogBuilder.create();
						dialog.show();
						CharSequence positiveText = dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText();
						CharSequence neutralText = dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText();
						CharSequence negativeText = dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText();
						dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, appRater);
						dialog.setButton(AlertDialog.BUTTON_NEUTRAL, neutralText, appRater);
						dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, appRater);
						dialog.setOnCancelListener(appRater);
					} else {
						Log.d("AppRater", "Create default dialog.");
						Context appContext = getApplicationContext();
						PackageManager packageManager = appContext.getPackageManager();
						// The app label is resolved twice in the same way; a NameNotFoundException
						// leaves the info null and the text reads "(unknown)".
						ApplicationInfo appInfo = null;
						try {
							appInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
						}
						String title = "Rate " + (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "(unknown)");

						Context appContext2 = getApplicationContext();
						PackageManager packageManager2 = appContext2.getPackageManager();
						ApplicationInfo appInfo2 = null;
						try {
							appInfo2 = packageManager2.getApplicationInfo(appContext2.getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
						}
						String message = "If you enjoy using "
								+ (appInfo2 != null ? packageManager2.getApplicationLabel(appInfo2) : "(unknown)")
								+ ", please take a moment to rate it. Thanks for your support!";

						new AlertDialog.Builder(this).setTitle(title).setMessage(message)
								.setPositiveButton("Rate it !", appRater)
								.setNegativeButton("No thanks", appRater)
								.setNeutralButton("Remind me later", appRater)
								.setOnCancelListener(appRater).create().show();
					}
				}
			}
			// Writes the new count and first-launch date synchronously, whether or not a dialog
			// was shown.
			editor.commit();
		}

		// hideLoadingIndicator checks this visibility before scheduling its runnable.
		findViewById(R.id.imageLoading1).setVisibility(View.VISIBLE);
	}


	/**
	 * Inflates the toolbar menu, hides the home item, and tints each icon with the theme's
	 * toolbarForeground colour.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);

		MenuItem homeItem = menu.findItem(R.id.home);
		homeItem.setVisible(false);

		TypedValue typedValue = new TypedValue();
		this.getTheme().resolveAttribute(R.attr.toolbarForeground, typedValue, true);
		int tintColor = typedValue.data;

		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			Drawable menuItemDrawable = menuItem.getIcon();

			if (menuItemDrawable != null) {
				Drawable tintedDrawable = DrawableCompat.wrap(menuItemDrawable);

				// mutate() keeps the tint from reaching other drawables that share this icon's
				// constant state.
				menuItemDrawable.mutate();

				DrawableCompat.setTint(tintedDrawable, tintColor);

				menuItem.setIcon(menuItemDrawable);
			}
		}

		return true;
	}


	/**
	 * Share builds plain text from share_body, using the page title, the app name and a store link
	 * made from this package name.
	 */
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		AdvancedWebView webView = getCurrentPage().webView;

		if (menuItem.getItemId() == R.id.share) {
			WebPageFragment page = getCurrentPage();
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String appName = page.getString(R.string.app_name);
			intent.putExtra(Intent.EXTRA_TEXT, String.format(page.getString(R.string.share_body), page.webView.getTitle(), appName + " https://play.google.com/store/apps/details?id=" + page.getActivity().getPackageName()));
			startActivityWithLog(page, Intent.createChooser(intent, page.getText(R.string.sharetitle)));
			return true;
		} else if (menuItem.getItemId() == R.id.home) {
			// Reloads the URL last set as currentUrl, which openDrawerItem writes.
			webView.loadUrl(getCurrentPage().currentUrl);
			return true;
		} else if (menuItem.getItemId() == R.id.close) {
			finish();
			Toast.makeText(getApplicationContext(), getText(R.string.exit_message),
						   Toast.LENGTH_SHORT).show();
			return true;
		} else if (menuItem.getItemId() == R.id.notification_settings) {
			// Carries both the app_package and app_uid extras and Settings.EXTRA_APP_PACKAGE;
			// unlike the other branches, this one falls through to super instead of returning
			// true.
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra("app_package", getPackageName());
			intent.putExtra("app_uid", getApplicationInfo().uid);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
			startActivityWithLog(this, intent);
		}

		return super.onOptionsItemSelected(menuItem);
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	public void hideLoadingIndicator() {
		if (findViewById(R.id.imageLoading1).getVisibility() == View.VISIBLE) {
			// The runnable is posted 10 ms later on a Handler bound to the calling thread's
			// looper.
			new Handler().postDelayed(new TargetRunnable(this, 5), 10);
		}
	}

	/**
	 * Routes a drawer choice either to an external app or into the current page.
	 */
	@Override
	public void openDrawerItem(DrawerItem drawerItem, MenuItem menuItem) {
		String url = drawerItem.url;

		// Links containing one of the external markers are handed to other apps
		boolean openExternally = false;
		String[] externalMarkers = DrawerMenuData.externalUrlMarkers;
		// Scans the first eleven markers and stops at the first one the URL contains.
		for (int i = 0; i < 11; i++) {
			if (url.contains(externalMarkers[i])) {
				openExternally = true;
				break;
			}
		}

		if (openExternally) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivityWithLog(this, intent);
			} catch (ActivityNotFoundException e) {
				if (url.startsWith("intent://")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("intent://", "http://")));
					try {
						startActivityWithLog(this, intent);
					} catch (ActivityNotFoundException notFound) {
						Toast.makeText(this, getResources().getString(R.string.no_app_message), Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(this, getResources().getString(R.string.no_app_message), Toast.LENGTH_LONG).show();
				}
			}
		} else {
			// Unchecks every item before checking the chosen one, so only one entry appears
			// selected.
			for (MenuItem item : drawerMenu.itemMap.keySet()) {
				item.setChecked(false);
			}
			menuItem.setChecked(true);
			((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

			// Without a current page, the check marks still change and the drawer closes, but
			// nothing is loaded.
			if (getCurrentPage() == null) {
				return;
			}

			// The blank page replaces the old content first; the fragment then gets the new URL
			// and the clearHistoryPending flag before loading it.
			getCurrentPage().webView.loadUrl("about:blank");

			WebPageFragment page = getCurrentPage();
			page.currentUrl = url;
			page.clearHistoryPending = true;

			page.webView.loadUrl(page.currentUrl);
			Log.v("INFO", "Drawer Item Selected");
		}
	}

	/**
	 * Logs a fixed message, then starts the intent from a Context; a null intent is skipped after
	 * the log line.
	 */
	public static void startActivityWithLog(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if(intent == null)return;
		context.startActivity(intent);
	}

	/**
	 * Same as the Context overload, but starts the intent from the fragment.
	 */
	public static void startActivityWithLog(Fragment fragment, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
		if(intent == null)return;
		fragment.startActivity(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
