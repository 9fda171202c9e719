// Stand-in for an internal type of Google Mobile Ads, which is not served here.
package com.google.android.gms.internal.ads;

public interface ko0 {
    void c(com.google.android.gms.ads.internal.client.zze error);
}
