// Stand-in for Google Mobile Ads, which is not served here: only what the app calls.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

/** An ad error, by its code. */
public final class zze implements Parcelable {
    public final int zza;

    public zze(int zza) {
        this.zza = zza;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(zza);
    }
}
