// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

/** Watches the system settings and reports the media volume: c() starts, d() stops. */
public class d_2 extends ContentObserver {
    private final Context context;
    private final a_2 converter;
    private final c_2 listener;

    public d_2(Handler handler, Context context, a_2 converter, c_2 listener) {
        super(handler);
        this.context = context;
        this.converter = converter;
        this.listener = listener;
    }

    public void c() {
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void d() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        listener.a(converter.a(audio.getStreamVolume(AudioManager.STREAM_MUSIC),
                audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
    }
}
