package com.applovin.exoplayer2.f;

import android.app.Activity;

public final class n_2 {
    /** Asks the activity for the given permissions (API 23 and up). */
    public static void C(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
