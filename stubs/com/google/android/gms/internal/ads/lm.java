// Stand-in for an internal type of Google Mobile Ads, which is not served here.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

/** The remote listener of an ad load. */
public class lm extends va implements mm {
    public static final String DESCRIPTOR = "com.google.android.gms.internal.ads.lm";

    public lm(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
