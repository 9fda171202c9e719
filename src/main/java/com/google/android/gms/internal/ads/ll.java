/*
 * Binder-style remote interface with two calls: f takes a string, zze takes no argument.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface ll extends IInterface {
    void f(String str) throws RemoteException;

    void zze() throws RemoteException;
}
