/*
 * Prepares and tints drawables, choosing between DrawableCompat and plain color filters by Android
 * version.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class TintUtils {
    public static Drawable wrapAndTint(
            Drawable drawable,
            ColorStateList tintList,
            PorterDuff.Mode tintMode
    ) {
        if (drawable == null) return null;

        // With a tint list, the drawable is wrapped and mutated so tint changes don't reach other
        // drawables sharing its state, and the mode is set if given; without a list, only versions
        // below M mutate the original before it is returned.
        final boolean support = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (tintList != null) {
            drawable = DrawableCompat.wrap(drawable).mutate();

            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
            return drawable;
        }

        if (support) {
            drawable.mutate();
        }

        return drawable;
    }

    public static void setTintColor(Drawable drawable, int color) {
        final boolean hasColor = color != Color.TRANSPARENT;
        // API 21 alone uses a SRC_IN color filter, while other levels go through DrawableCompat;
        // transparent (0) clears the filter or tint instead of applying it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (hasColor)
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            else
                drawable.setColorFilter(null);
        } else {
            if (hasColor)
                DrawableCompat.setTint(drawable, color);
            else
                DrawableCompat.setTintList(drawable, null);
        }
    }
}
