/*
 * Subclass of Handler that adds no behavior of its own.
 */
package ipc;

import android.os.Handler;

public class MainHandler extends Handler {
}
