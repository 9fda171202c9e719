// Stand-in for the Audience Network SDK, which is not served here: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }
}
