/*
 * Runs one of two actions chosen by kind: for kind 5 the target must be a MainActivity, for any
 * other kind it must be a Runnable, or run throws ClassCastException.
 */
package com.facebook.ads;

import android.view.View;

import com.renvaren.guru365.R;
import com.renvaren.guru365.activity.MainActivity;

/**
 * Kind 5 hides MainActivity's loading image; one made from a Runnable runs it.
 */
public final class TargetRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TargetRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Wraps the Runnable as kind 0.
     */
    public TargetRunnable(Runnable runnable) {
        this(runnable, 0);
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((MainActivity) target).findViewById(R.id.imageLoading1).setVisibility(View.GONE);
        } else {
            ((Runnable) target).run();
        }
    }
}
