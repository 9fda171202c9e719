/*
 * Lets a holder read, invalidate and pass drawable state arrays.
 */
package app.text;

public interface DrawableStateCallback {
    int[] getState();

    void invalidateState();

    boolean onStateChange(int[] state);
}
