package app.platform;

import platformbase.BaseServiceTypeFactory;
import servicetype.LegacyServiceType;
import servicetype.ServiceType;
import servicetypemodern.ModernServiceType;

public class ServiceTypeFactory extends BaseServiceTypeFactory {

    // An unknown SDK level or API 34+ gets the modern implementation.
    @Override
    public final ServiceType createServiceType() {
        final Integer sdkInt = SdkVersion.sdkInt;
        // The null check comes first, so an unknown level never unboxes a null Integer.
        final boolean predicate = sdkInt == null || sdkInt >= 34;

        return predicate ? new ModernServiceType() : new LegacyServiceType();
    }
}
