package app.font;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

import app.text.DrawableStateCallback;
import app.text.TextAppearanceHolder;

/**
 * Kind 1 (owner: a TextAppearanceHolder): a font that arrives late, or fails, makes the cached
 * text width stale and refreshes the owner's callback.
 */
public final class FontResultCallback extends TextAppearanceFontCallback {
    public final Object owner;

    /**
     * The int argument is accepted but not stored: kind 1 is the only one.
     */
    public FontResultCallback(Object owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved synchronously comes before the width is measured, so nothing is stale.
        // Only a late font invalidates.
        if (!fontResolvedSynchronously) {
            invalidate();
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        invalidate();
    }

    /**
     * The owner must be a TextAppearanceHolder, or the cast throws. The width is marked stale
     * before the callback is told, so a redraw it starts measures again. The callback may already
     * be gone.
     */
    private void invalidate() {
        TextAppearanceHolder holder = (TextAppearanceHolder) owner;
        holder.dirty = true;
        DrawableStateCallback callback = (DrawableStateCallback) holder.callbackRef.get();
        if (callback != null) {
            callback.invalidateState();
        }
    }
}
