/*
 * Answers a dialog button by acting on the stored handler according to mode: 0 lets an
 * SslErrorHandler proceed, and 1 cancels it.
 */
package web2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.webkit.SslErrorHandler;

public final class DialogClickListener implements DialogInterface.OnClickListener  {

    public final int mode;
    /**
     * Typed as Object, and onClick casts it by mode, so the mode must match the handler's real
     * type or the cast throws ClassCastException.
     */
    public final Object handler;
    public final Object permissions;

    public DialogClickListener(
            BrowserWebViewClient client,
            SslErrorHandler handler,
            int mode) {
        this.mode = mode;
        this.permissions = client;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The mode is fixed at construction, so both buttons built with the same mode do the same
        // thing.
        switch (mode) {
            case 0: {
                ((SslErrorHandler)handler).proceed();
                break;
            }
            case 1: {
                ((SslErrorHandler)handler).cancel();
                break;
            }
            default: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((Activity) handler).requestPermissions((String[]) permissions, 0);
                }
                break;
            }
        }
    }
}
