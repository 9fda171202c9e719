package ipc;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent.FLAG_MUTABLE on API 31 and up and on API 30 preview builds
 * with a codename from "S" to "Z"; 0 otherwise.
 */
public abstract class PendingIntentFlags {

    public static final int MUTABLE_FLAG;

    static {
        int flag;
        // Preview builds before release report SDK_INT 30 with a one-letter codename, so those
        // letters are treated like API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Build.VERSION.CODENAME.length() == 1
                && Build.VERSION.CODENAME.charAt(0) >= 'S'
                && Build.VERSION.CODENAME.charAt(0) <= 'Z') {
            flag = PendingIntent.FLAG_MUTABLE;
        } else {
            flag = 0;
        }
        MUTABLE_FLAG = flag;
    }
}
