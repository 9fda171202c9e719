package client;

import android.os.IBinder;

import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.l_2;

/**
 * A client of a remote service reached through a binder.
 */
public final class RemoteServiceClient extends g_2 implements l_2 {
    public final IBinder binder;

    public RemoteServiceClient(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Builds a new proxy on every call; all of them share the one binder.
     */
    @Override
    public RemoteServiceProxy getService() {
        return new RemoteServiceProxy(binder);
    }
}
