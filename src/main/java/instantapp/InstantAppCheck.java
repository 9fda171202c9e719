package instantapp;

import android.content.Context;

import sdk.SdkLevels;

public abstract class InstantAppCheck {
    /** The package manager's answer for this app; false before API 26. */
    public static boolean isInstantApp(Context context) {
        return SdkLevels.hasInstantAppApi() && context.getPackageManager().isInstantApp();
    }
}
