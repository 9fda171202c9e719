/*
 * Forwards drawing, bounds, alpha, colour filter and opacity to the drawable held in its
 * RippleDrawableState, and returns that state as its constant state.
 */
package ripple;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws through the drawable of its {@link RippleDrawableState}.
 */
public final class RippleDrawableWrapper extends Drawable {
    public final RippleDrawableState state;

    public RippleDrawableWrapper(RippleDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        state.drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Each bounds change is copied to the inner drawable, so it draws in the same rectangle as
        // this wrapper.
        state.drawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        // Returns the held state object itself, not a new one.
        return state;
    }
}
