package r1;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.renvaren.guru365.widget.AdvancedWebView;

/**
 * Kind 0 (owner: the activity) asks for the storage permission that downloads need; kind 1 (owner:
 * the chrome client) is the OK of a JavaScript alert.
 */
public final class AlertOkListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int kind;

    public AlertOkListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 needs an Activity owner. Every other kind is treated as the alert's OK and only
        // dismisses. The permission result returns to the activity with
        // AdvancedWebView.requestCode.
        if (kind == 0) {
            ((Activity) owner).requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AdvancedWebView.requestCode);
        } else {
            dialog.dismiss();
        }
    }
}
