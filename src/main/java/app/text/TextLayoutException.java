package app.text;

/**
 * A StaticLayout could not be built.
 */
public final class TextLayoutException extends Exception {
    /**
     * Keeps the failure that stopped the build as its cause.
     */
    public TextLayoutException(Throwable cause) {
        super(cause);
    }
}
