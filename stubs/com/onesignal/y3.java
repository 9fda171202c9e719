// Stand-in for the OneSignal push SDK, which is not served here: only what the app calls.
package com.onesignal;

/** Log levels. */
public enum y3 {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
}
