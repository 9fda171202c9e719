// Stand-in for an internal type of Google Mobile Ads, which is not served here.
package com.google.android.gms.internal.ads;

public class p00 {
    public p00(t00 a, v20 b, sa0 c, pr d, pr e, p80 f, j50 g, e9 h, rt0 i, zs0 j) {
    }
}
