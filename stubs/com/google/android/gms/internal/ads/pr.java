// Stand-in for an internal type of Google Mobile Ads, which is not served here.
package com.google.android.gms.internal.ads;

public class pr {
    public final int value;

    public pr(int value) {
        this.value = value;
    }
}
