// Stand-in for an internal type of Google Mobile Ads, which is not served here.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class yv {
    public static void zzl(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
