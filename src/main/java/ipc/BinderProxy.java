package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for proxies that send calls to a remote interface through a binder.
 */
public abstract class BinderProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor, int version) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Both parcels are recycled, so callers must not touch data after this returns. readException
     * rethrows an exception reported by the remote side.
     */
    public final void transactVoid(int method, Parcel data) throws RemoteException {
        Parcel _reply = Parcel.obtain();
        try {
            binder.transact(method, data, _reply, 0);
            _reply.readException();
        } finally {
            data.recycle();
            _reply.recycle();
        }
    }

    // Returns the reply, which the caller has to recycle
    public final Parcel transactForReply(int method, Parcel data) throws RemoteException {
        // data is always recycled. The reply is recycled here only when the call fails.
        Parcel _reply = Parcel.obtain();
        try {
            binder.transact(method, data, _reply, 0);
            _reply.readException();
        } catch (RuntimeException | RemoteException e) {
            _reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return _reply;
    }

    /**
     * Creates a request parcel with the interface token written.
     */
    public final Parcel createRequestParcel() {
        // Every request starts with the descriptor token, which the receiving stub checks before
        // reading arguments.
        Parcel _data = Parcel.obtain();
        _data.writeInterfaceToken(descriptor);
        return _data;
    }
}
