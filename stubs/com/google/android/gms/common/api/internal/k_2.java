// Stand-in for an internal type of Google Play services, which is not served here.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.internal.l_2;

/** A call on a client that completes the given task source. */
public interface k_2 {
    void b(l_2 client, Object taskSource);
}
