/*
 * Answers the rating prompt's buttons and its cancel by writing to the "apprater" preferences.
 * Each write uses commit, so the value is on disk before the handler returns. The positive and
 * negative buttons both set dont_show_again, and the positive one first starts a VIEW intent for
 * the store page of this app's own package name. Any other answer resets the launch count and the
 * first-launch time.
 */
package d2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The rating prompt's settings and its answers: rate opens the store page and never asks again,
 * never stops asking, later and cancel start the wait over.
 */
public final class AppRater implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * RatingExceptionHandler writes its crash flag to this same file.
     */
    public static final String PREFERENCES = "apprater";

    public final Context context;
    public final SharedPreferences preferences;
    public boolean showAfterCrash;
    public long daysUntilPrompt;
    public long launchesUntilPrompt;
    public AlertDialog.Builder dialogBuilder;

    public AppRater(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            preferences.edit().putBoolean("dont_show_again", true).commit();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            preferences.edit().putBoolean("dont_show_again", true).commit();
        } else {
            // Any other button, such as the neutral one, resets the wait just as a cancel does.
            onCancel(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Launch count 0 and first-launch time now make both the launch count and the day count
        // start again from this moment.
        preferences.edit().putLong("launch_count", 0L)
                .putLong("date_firstlaunch", System.currentTimeMillis()).commit();
    }
}
