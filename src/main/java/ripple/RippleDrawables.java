/*
 * Builds a ripple drawable shaped as an oval, inset on every side and tinted with the theme's
 * colorControlHighlight. createRipple only forwards to buildRipple with the arguments reordered.
 */
package ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;
import com.renvaren.guru365.R;

public abstract class RippleDrawables {

    public static Drawable createRipple(@Px int inset, @NonNull Context context) {
        return buildRipple(context, inset);
    }

    @DoNotInline
    private static Drawable buildRipple(@NonNull Context context, @Px int inset) {
        GradientDrawable mask;
        mask = new GradientDrawable();
        // With a mask, a RippleDrawable uses only the mask's shape, so the inset oval bounds the
        // ripple.
        mask.setColor(Color.WHITE);
        mask.setShape(GradientDrawable.OVAL);
        // The inset shrinks the oval on each side. With an inset of 8 on a 48x48 view, the ripple
        // oval is 32x32.
        Drawable rippleDrawable = new InsetDrawable(mask, inset, inset, inset, inset);
        ColorStateList colorStateList;
        // The attribute either names a color resource or holds a color value directly. A
        // resourceId of 0 means a direct value, read from data as one color for all states.
        TypedValue value = MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
        if (value != null) {
            if (value.resourceId != 0) {
                colorStateList = ContextCompat.getColorStateList(context, value.resourceId);
            } else {
                colorStateList = ColorStateList.valueOf(value.data);
            }
        } else {
            colorStateList = null;
        }
        // Fall back to a transparent ripple color
        if (colorStateList == null) {
            colorStateList = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // With a null content layer, only the ripple is drawn, inside the mask.
        return new RippleDrawable(colorStateList, null, rippleDrawable);
    }
}
