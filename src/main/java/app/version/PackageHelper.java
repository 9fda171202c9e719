/*
 * Wraps one target object and a numeric kind, and each method casts that target to the type its
 * role needs: a Context for package and instant-app lookups, a SideSheetBehavior for width
 * arithmetic, a Set for read-only views, a NativeAdWrapper for media-view events, a String for
 * toString, and a Parcelable payload for a one-way binder call. A caller must build it with the
 * constructor matching the methods it will use, since a mismatched target throws
 * ClassCastException.
 */
package app.version;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.common.internal.g_2;
import com.google.android.gms.common.internal.l_2;
import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.sidesheet.SideSheetBehavior;

import mediation.NativeAdWrapper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ads.AdShowListener;
import client.RemoteServiceClient;
import client.RemoteServiceProxy;
import ipc.BinderProxy;

public final class PackageHelper implements MediaViewListener, k_2, AdShowListener {

    public static volatile PackageHelper instance;

    public final int kind;
    public final Object target;

    /**
     * Sets kind 0 and an empty set as target, the form getSnapshot expects.
     */
    public PackageHelper() {
        this.kind = 0;
        this.target = new HashSet();
    }

    /**
     * Flags come first here but second in the PackageManager call; an unknown package throws
     * NameNotFoundException.
     */
    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getPackageInfo(packageName, flags);
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) this.target).getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * A call from this process asks InstantApps about the target context; below Android O every
     * other caller counts as not instant; otherwise the caller's uid is mapped to a package name,
     * and an unmapped uid gives false.
     */
    public final boolean isCallerInstantApp() {
        int uid = Binder.getCallingUid();
        Context context;
        if (uid == android.os.Process.myUid()) {
            context = (Context)this.target;
            return InstantApps.isInstantApp(context);
        } else if (!PlatformVersion.isAtLeastO()) {
            return false;
        } else {
            context = (Context)this.target;
            PackageManager packageManager = context.getPackageManager();
            int callingUid = Binder.getCallingUid();
            String packageName = packageManager.getNameForUid(callingUid);
            return packageName != null ? ((Context)this.target).getPackageManager().isInstantApp(packageName) : false;
        }
    }

    /**
     * General form; kind 8 with a String target is the case toString formats specially.
     */
    public PackageHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // SideSheet
    public PackageHelper(SideSheetBehavior target) {
        this.kind = 6;
        this.target = target;
    }

    public final int getSheetWidth() {
        return ((SideSheetBehavior) this.target).m;
    }

    /**
     * Subtracts the behavior's l and n from getSheetWidth and clamps at zero; for example m 300, l
     * 40 and n 20 give 240, while l plus n above 300 gives 0.
     */
    public final int getInsetSpace() {
        int sheetWidth = getSheetWidth();
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        return Math.max(0, sheetWidth - behavior.l - behavior.n);
    }


    // GmsClient
    @Override
    public final void b(l_2 anyClient, Object taskSource) {
        // The parcel holds the interface token, then 1 followed by the payload or 0 when it is
        // null; it is recycled in finally even if transact throws, and the task result is set to
        // null only after transact returns.
        try {
            Parcelable payload = (s_2) this.target;
            g_2 client = (RemoteServiceClient) anyClient;
            TaskCompletionSource source = (TaskCompletionSource) taskSource;
            BinderProxy service = (RemoteServiceProxy) client.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            if (payload == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                payload.writeToParcel(parcel, 0);
            }

            try {
                // A one-way call returns without waiting for the remote side.
                service.binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }

            source.setResult(null);
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged; the throw keyword only satisfies
            // the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
        // Not used
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
        // Not used
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
        // Not used
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
        // Not used
    }

    @Override
    public final void onComplete(MediaView mediaView) {
        // Forwards video completion to the wrapped ad's callback when one is set.
        if (((NativeAdWrapper) target).adCallback != null) ((NativeAdWrapper) target).adCallback.onVideoComplete();
    }

    @Override
    public final void onPause(MediaView mediaView) {
        // Not used
    }

    @Override
    public final void onPlay(MediaView mediaView) {
        // Not used
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float v) {
        // Not used
    }

    /**
     * The set's lock is held only while wrapping it; the result is a read-only view, so callers
     * cannot add or remove through it.
     */
    public final Set getSnapshot() {
        Set snapshotSource = (Set)this.target;
        synchronized(snapshotSource) {
            return Collections.unmodifiableSet((Set)this.target);
        }
    }

    @Override
    public final String toString() {
        // Kind 8 renders the String target in angle brackets, so abc gives <abc>; every other kind
        // uses Object.toString.
        switch (this.kind) {
            case 8:
                return "<" + ((String) this.target) + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public final void onAdShowComplete() {
    }

    // Rethrows checked exceptions (such as those from transact) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at runtime, so the original
        // throwable is thrown as is.
        throw (T) thrown;
    }
}
