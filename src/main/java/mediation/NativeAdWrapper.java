/*
 * Holds a mediation native-ad callback; it is null until assigned.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public final class NativeAdWrapper {
    public MediationNativeAdCallback adCallback;
}
