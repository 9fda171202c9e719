/*
 * Chooses a ServiceType implementation from the SDK level cached in SdkVersion, so older known
 * levels get the legacy type; for example SDK 33 gives LegacyServiceType and 34 gives
 * ModernServiceType.
 */
package app.platform;

import android.os.Build;

import platformbase.BaseServiceTypeFactory;
import servicetype.LegacyServiceType;
import servicetype.ServiceType;
import servicetypemodern.ModernServiceType;

public class ServiceTypeFactory extends BaseServiceTypeFactory {

    // An unknown SDK level or API 34+ gets the modern implementation.
    @Override
    public final ServiceType createServiceType() {
        final Integer sdkInt = SdkVersion.sdkInt;
        final boolean predicate = sdkInt == null || sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;

        return predicate ? new ModernServiceType() : new LegacyServiceType();
    }
}
