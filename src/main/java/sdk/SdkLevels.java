package sdk;

import android.os.Build;

public abstract class SdkLevels {
    /** Instant apps are known to the package manager from API 26. */
    public static boolean hasInstantAppApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
