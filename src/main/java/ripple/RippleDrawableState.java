/*
 * Constant state that RippleDrawableWrapper instances are built from; it holds a wrapped
 * DrawableState and a mutated flag.
 */
package ripple;

import android.graphics.drawable.Drawable;

import drawable.DrawableState;

public final class RippleDrawableState extends Drawable.ConstantState {

    public boolean mutated;
    public final DrawableState drawable;

    public RippleDrawableState(DrawableState drawable) {
        this.drawable = drawable;
        this.mutated = false;
    }

    public RippleDrawableState(RippleDrawableState rippleState) {
        // A copy wraps a drawable made from the source's constant state rather than reusing the
        // source's drawable field.
        drawable = (DrawableState) rippleState.drawable.constantState.newDrawable();
        mutated = rippleState.mutated;
    }

    @Override
    public final int getChangingConfigurations() {
        // Zero means no configuration change calls for a rebuilt drawable.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new RippleDrawableWrapper(new RippleDrawableState(this));
    }
}
