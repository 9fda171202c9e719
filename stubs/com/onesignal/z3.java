// Stand-in for the OneSignal push SDK, which is not served here: only what the app calls.
package com.onesignal;

import android.content.Context;

public final class z3 {
    public static y3 f;
    public static y3 g;
    public static Context context;
    public static String appId;

    public static void y(Context context) {
        z3.context = context.getApplicationContext();
    }

    public static void O(String appId) {
        z3.appId = appId;
    }
}
