// Stand-in for the SafeDK ad-review SDK, which is not served here: only what the app calls.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
