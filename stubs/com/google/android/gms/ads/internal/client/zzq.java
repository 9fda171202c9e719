// Stand-in for Google Mobile Ads, which is not served here: only what the app calls.
package com.google.android.gms.ads.internal.client;

/** An ad size: its kind flags, its width and its height. */
public final class zzq {
    public boolean zzd;
    public boolean zzi;
    public boolean zzh;
    public int zzf;
    public int zzc;
}
