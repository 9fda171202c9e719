/*
 * Works out, once at class load, the PendingIntent flag for mutability: FLAG_MUTABLE from API 31
 * (S), or on API 30 when the codename is a single letter from S to Z, and 0 otherwise.
 */
package ipc2;

import android.app.PendingIntent;
import android.os.Build;

public abstract class ApiFlags {

    public static final int mutableFlag;

    static {
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // preview builds of S and later report a one-letter codename
            String s = android.os.Build.VERSION.CODENAME;
            if (s.length() == 1 && (s.charAt(0) >= 'S' && s.charAt(0) <= 'Z'))
                flag = PendingIntent.FLAG_MUTABLE;
        }
        mutableFlag = flag;
    }
}
