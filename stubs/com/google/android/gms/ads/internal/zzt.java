// Stand-in for Google Mobile Ads, which is not served here: only what the app calls.
package com.google.android.gms.ads.internal;

/** The SDK's global state; the stand-in keeps none. */
public final class zzt {
    private static final zzt instance = new zzt();

    public static zzt zzo() {
        return instance;
    }

    public Object c() {
        return null;
    }
}
