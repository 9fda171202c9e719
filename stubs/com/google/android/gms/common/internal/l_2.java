// Stand-in for an internal type of Google Play services, which is not served here.
package com.google.android.gms.common.internal;

public interface l_2 {
}
