// Stand-in for an internal type of Google Mobile Ads, which is not served here.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BinderProxy;

/** A binder proxy: zza() starts a request, zzbh sends it and reads the reply's exception. */
public class va extends BinderProxy {
    public va(IBinder binder, String descriptor) {
        super(binder, descriptor, 0);
    }

    public final Parcel zza() {
        return createRequestParcel();
    }

    public final void zzbh(int code, Parcel data) throws RemoteException {
        transactVoid(code, data);
    }
}
