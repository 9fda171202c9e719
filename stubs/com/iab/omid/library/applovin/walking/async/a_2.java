// Stand-in for an internal type of the Open Measurement SDK, which is not served here.
package com.iab.omid.library.applovin.walking.async;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashSet;

/** A task that sends a view-tree state to the ad sessions whose ids it holds. */
public abstract class a_2 extends AsyncTask {
    public final b.b_2 b;
    public final HashSet<String> c;
    public final JSONObject d;
    public final long e;

    public a_2(b.b_2 callback, HashSet<String> ids, JSONObject state, long timestamp) {
        this.b = callback;
        this.c = ids;
        this.d = state;
        this.e = timestamp;
    }

    public void a(String state) {
    }
}
