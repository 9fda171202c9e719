package drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that keeps the constant state it is copied from.
 */
public abstract class DrawableState extends Drawable {
    /**
     * Filled by whoever copies the drawable; this class never sets it.
     */
    public Drawable.ConstantState constantState;
}
