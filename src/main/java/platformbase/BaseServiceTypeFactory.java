/*
 * Abstract factory; each subclass chooses which ServiceType it creates.
 */
package platformbase;

import servicetype.ServiceType;

public abstract class BaseServiceTypeFactory {
    public abstract ServiceType createServiceType();
}
