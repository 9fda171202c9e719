// Stand-in for Google Mobile Ads, which is not served here: only what the app calls.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
