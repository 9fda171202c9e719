/*
 * Provides one shared instance of a Callback implementation that adds no members of its own.
 */
package app.template;

public final class NoOpCallback implements Callback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();
}
