/*
 * Proxy for a remote service: hands BinderProxy the binder, the client.IRemoteService descriptor
 * and 0.
 */
package client;

import android.os.IBinder;

import ipc.BinderProxy;

public final class RemoteServiceProxy extends BinderProxy {
    public static final String DESCRIPTOR = "client.IRemoteService";

    public RemoteServiceProxy(IBinder binder) {
        super(binder, DESCRIPTOR, 0);
    }
}
