/*
 * Applies a TextAppearance to its TextPaint and caches one measured width until the appearance
 * changes. updateAppearance pushes measure and draw state into the paint and copies the weakly
 * held callback's state into the paint. It then notifies that callback. measureText recomputes the
 * width only when dirty is set.
 */
package app.text;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import app.font.FontResultCallback;
import com.google.android.material.resources.TextAppearance;

public final class TextAppearanceHolder {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final FontResultCallback fontCallback = new FontResultCallback(this, 1);
    /**
     * Starts true so the first measureText call measures; only a new non-null appearance sets it
     * again.
     */
    public boolean dirty = true;
    public WeakReference callbackRef = new WeakReference(null);
    public float measuredWidth;

    public TextAppearance appearance;

    public TextAppearanceHolder(final DrawableStateCallback drawableState) {
        this.callbackRef = new WeakReference(drawableState);
    }

    public final float measureText(final String text) {
        // The cached width is returned whatever string is passed, so different text still gets the
        // old width until dirty is set.
        if (!dirty) {
            return measuredWidth;

        }
        final float width;
        if (text == null) {
            width = 0.0F;
        } else {
            width = paint.measureText(text, 0, text.length());
        }
        measuredWidth = width;
        dirty = false;
        return width;
    }

    public final void updateAppearance(final TextAppearance textAppearance, final Context context) {
        if (appearance != textAppearance) {
            this.appearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, this.paint, this.fontCallback);
                final DrawableStateCallback drawableState = (DrawableStateCallback) this.callbackRef.get();
                if (drawableState != null) {
                    this.paint.drawableState = drawableState.getState();
                }
                textAppearance.updateDrawState(context, this.paint, this.fontCallback);
                this.dirty = true;
            }
            // The callback is notified even when the appearance changes to null.
            final DrawableStateCallback drawableState = (DrawableStateCallback) this.callbackRef.get();
            if (drawableState != null) {
                drawableState.invalidateState();
                drawableState.onStateChange(drawableState.getState());
            }
        }
    }
}
