/*
 * Base for a Binder that serves an interface in this process. onTransact sends system codes to
 * Binder, checks the descriptor on call codes, and hands whatever remains to handleTransaction for
 * subclasses to answer.
 */
package ipc2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {

    public final static int FILL_STUB = 1;

    public final int mode;

    public BinderStub(String descriptor, int mode) {
        this.mode = mode;
        if (mode == FILL_STUB) {
            attachInterface(this, descriptor);
        } else {
            attachInterface(this, descriptor);
        }
    }

    /**
     * The default returns false, meaning the code is not handled.
     */
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are reserved ones such as INTERFACE_TRANSACTION, and
        // if Binder answers them the subclass never sees them.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags))
                return true;
        } else {
            // Throws SecurityException when the caller wrote a different interface token.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply);
    }

    @Override
    public final IBinder asBinder() { return this; }
}
