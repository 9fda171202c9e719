package theme;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttrs {
    /** The theme's value of attr, or null when the theme lacks it. */
    public static TypedValue resolveAttr(int attr, Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }
}
