/*
 * Abstract base of the service types; it declares no members.
 */
package servicetype;

public abstract class ServiceType {
}
