// Stand-in for an internal type of Google Play services, which is not served here.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

/** A request sent to a service. */
public abstract class s_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
