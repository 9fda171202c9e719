/*
 * Passes an error zze first to the local ko0 b. When mm c is present, it then makes two remote
 * calls on c: code 3 with the whole zze written to the parcel, then code 2 with only its zza int.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class oo0 implements x50 {
    public final ko0 b;
    public final mm c;

    public oo0(ko0 ko0Var, mm mmVar) {
        this.b = ko0Var;
        this.c = mmVar;
    }

    @Override // com.google.android.gms.internal.ads.x50
    public final void c(zze zzeVar) {
        this.b.c(zzeVar);
        if (this.c != null) {
            try {
                // c is cast to lm and used through its va type, which builds the parcel and sends
                // the call.
                va remote = (lm) this.c;
                Parcel parcel = remote.zza();
                xa.d(parcel, zzeVar);
                remote.zzbh(3, parcel);
            } catch (RemoteException e) {
                yv.zzl("#007 Could not call remote method.", e);
            }
        }
        // This call has its own try block, so it still runs when the code 3 call failed.
        if (this.c != null) {
            try {
                va remote = (lm) this.c;
                Parcel parcel = remote.zza();
                parcel.writeInt(zzeVar.zza);
                remote.zzbh(2, parcel);
            } catch (RemoteException e) {
                yv.zzl("#007 Could not call remote method.", e);
            }
        }
    }
}
