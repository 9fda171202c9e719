// Stand-in for the SafeDK ad-review SDK, which is not served here: only what the app calls.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
