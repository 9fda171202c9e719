/*
 * Sits in front of an earlier uncaught-exception handler: it marks the crash in the rating
 * preferences, then passes the thread and throwable to the earlier handler if there is one.
 */
package d2;

import android.content.Context;

/**
 * Records a crash in the rating preferences, then hands the throwable on.
 */
public final class RatingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;
    public final Context context;

    public RatingExceptionHandler(Thread.UncaughtExceptionHandler previous, Context context) {
        this.previous = previous;
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // commit writes synchronously, so the flag is saved before the earlier handler, which may
        // end the process, runs.
        context.getSharedPreferences(AppRater.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean("pref_app_has_crashed", true).commit();
        // With no earlier handler the crash is only recorded here.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
