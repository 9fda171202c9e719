/*
 * A checked exception with no fields or message of its own.
 */
package app.loader;

public final class LoaderException extends Exception {
}
