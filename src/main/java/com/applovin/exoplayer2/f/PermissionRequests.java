package com.applovin.exoplayer2.f;

import android.app.Activity;

public final class PermissionRequests {
    /** Asks the activity for the given permissions (API 23 and up). */
    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
