package servicetype;

/** The service type below API 34. */
public final class LegacyServiceType extends ServiceType {
}
