/*
 * Reads Build.VERSION.SDK_INT by reflection once, when the class loads, and exposes null when the
 * class is absent, the read fails, or the value is not positive.
 */
package app.platform;

public abstract class SdkVersion {
    public static final Integer sdkInt;

    static {
        Integer v = null;
        try {
            Object sdkIntValue = Class.forName("android.os.Build$VERSION")
                .getField("SDK_INT")
                .get(null);

            v = sdkIntValue instanceof Integer ? (Integer) sdkIntValue : null;
        } catch (Throwable ignored) {
        }

        sdkInt = (v != null && v > 0) ? v : null;
    }
}
