/*
 * Marker interface with no methods; implementers share only this type.
 */
package app.template;

public interface Callback {
}
