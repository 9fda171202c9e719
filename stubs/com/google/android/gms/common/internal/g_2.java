// Stand-in for an internal type of Google Play services, which is not served here.
package com.google.android.gms.common.internal;

import android.os.IInterface;

/** A client of a Play services service. */
public abstract class g_2 {
    public abstract IInterface getService();
}
