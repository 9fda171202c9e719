/*
 * Turns touches outside a dialog's content area into events passed to that dialog. The content
 * view's bounds are shifted by the left and top offsets given at construction; touches inside are
 * not consumed, and others are copied, rewritten and sent to Dialog.onTouchEvent.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left, top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect sizeRect) {
        this.dialog = dialog;
        this.left = sizeRect.left;
        this.top = sizeRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View decorView = view.findViewById(android.R.id.content);
        final int l = decorView.getLeft() + this.left;
        final int r = l + decorView.getWidth();
        final int t = decorView.getTop() + this.top;
        final int b = t + decorView.getHeight();
        // For example, content at 0,0 sized 400 by 300 with offsets 20 and 50 covers x 20 to 420
        // and y 50 to 350, so a touch at 100,100 is left to the view.
        if((new RectF(l, t, r, b)).contains(event.getX(), event.getY())) return false;

        // A copy is edited so the original event is left unchanged.
        MotionEvent motionEvent = MotionEvent.obtain(event);
        if(event.getAction() == MotionEvent.ACTION_UP) {
            motionEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the event becomes a down event placed just outside the touch slop.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // This overrides the ACTION_OUTSIDE set above, so on these versions every outside
            // touch, not just a lift, becomes a down event.
            motionEvent.setAction(MotionEvent.ACTION_DOWN);
            motionEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        view.performClick();
        return this.dialog.onTouchEvent(motionEvent);
    }
}
