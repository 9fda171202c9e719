/*
 * Holds the drawing state for a shadow in one base color. applyBaseColor derives strong, medium
 * and transparent variants of that color and sets the strong one on strongPaint. fillPaint and
 * ambientPaint share a dithered fill style.
 */
package graphics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

    public int strongAlpha;
    public int mediumAlpha;
    public int faintAlpha;

    public final Paint fillPaint;
    public final Paint ambientPaint;
    public final Paint clearPaint;
    public final Paint strongPaint;

    public final Path path = new Path();

    public final static int[] shadowColors = new int[3];
    public final static float[] shadowPositions = {0, 0.5f, 1.0f};

    public final static int[] ambientColors = new int[4];
    public final static float[] ambientPositions = {0, 0, 0.5f, 1.0f};

    public ShadowPainter() {
        clearPaint = new Paint();
        strongPaint = new Paint();
        // Runs after strongPaint is built, because applyBaseColor sets its color.
        applyBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Copies fillPaint's dither flag and fill style, so it has to come after that setup.
        ambientPaint = new Paint(fillPaint);
    }

    public final void applyBaseColor(int baseColor) {
        // Only the alpha changes, so Color.BLACK gives 0x44000000 here.
        strongAlpha = ColorUtils.setAlphaComponent(baseColor, 0x44);
        mediumAlpha = ColorUtils.setAlphaComponent(baseColor, 0x14);
        faintAlpha = ColorUtils.setAlphaComponent(baseColor, 0);
        strongPaint.setColor(strongAlpha);
    }
}
