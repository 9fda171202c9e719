package servicetypemodern;

import servicetype.ServiceType;

/** The service type from API 34 on. */
public final class ModernServiceType extends ServiceType {
}
