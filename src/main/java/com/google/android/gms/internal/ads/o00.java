/*
 * Holds seven untyped fields that each constructor fills with different objects, plus a static
 * helper that stores the newest qualifying signal time in SQLite. b() reads fields b through h
 * back as typed values and assembles a p00 from them.
 */
package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;

import androidx.collection.SimpleArrayMap;

import dagger.internal.Preconditions;

import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.HashMap;

public final class o00 implements h50 {
    /**
     * b() reads these as b=t00, c=rt0, d=zs0, e=p80, f=j50, g=sa0, h=v20, but the other
     * constructors store unrelated types in the same slots.
     */
    public Object g;
    public Object c;
    public Object b;
    public Object h;
    public Object f;
    public Object d;
    public Object e;

    /**
     * Only g and h are set, each to an empty SimpleArrayMap; the other five fields stay null.
     */
    public o00() {
        this.g = new SimpleArrayMap();
        this.h = new SimpleArrayMap();
    }

    public o00(t00 t00Var) {
        this.b = t00Var;
    }

    public o00(Context context, cw cwVar, tc tcVar, da1 da1Var, String str, rw0 rw0Var) {
        this.c = context;
        this.e = cwVar;
        this.b = tcVar;
        this.d = da1Var;
        this.f = str;
        this.g = rw0Var;
        this.h = zzt.zzo().c();
    }

    public o00(w80 w80Var, WebView webView, String str, rx0 rx0Var) {
        this.d = new ArrayList();
        this.e = new HashMap();
        this.b = w80Var;
        this.c = webView;
        this.h = rx0Var;
        this.g = str;
        this.f = "";
    }

    /**
     * Keeps the largest C() among signals whose U() is 2, for example (U=2,C=5), (U=1,C=9),
     * (U=2,C=7) gives 7. Only values above 0 can be chosen, because the search starts from 0.
     */
    public static final void a(SQLiteDatabase database, ArrayList signals) {
        long lastRequestTime = 0;
        for (int i = 0; i < signals.size(); i++) {
            he signal = (he) signals.get(i);
            if (signal.U() == 2 && signal.C() > lastRequestTime) {
                lastRequestTime = signal.C();
            }
        }
        // Still 0 when no signal qualified, in which case the database is not touched.
        if (lastRequestTime != 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", lastRequestTime);
            // Rewrites only the row named last_successful_request_time; if that row does not
            // exist, nothing is inserted.
            database.update("offline_signal_statistics", contentValues, "statistic_name = 'last_successful_request_time'", null);
        }
    }

    /**
     * e, f, g and h must be set before this call, since each goes to checkBuilderRequirement with its
     * expected type; b, c and d are passed unchecked.
     */
    public final p00 b() {
        Preconditions.checkBuilderRequirement((p80) this.e, p80.class);
        Preconditions.checkBuilderRequirement((j50) this.f, j50.class);
        Preconditions.checkBuilderRequirement((sa0) this.g, sa0.class);
        Preconditions.checkBuilderRequirement((v20) this.h, v20.class);
        // The two pr objects and the e9 are new on each call, so repeated calls share no instances
        // of them.
        return new p00((t00) this.b, (v20) this.h, (sa0) this.g, new pr(22), new pr(11), (p80) this.e, (j50) this.f, new e9(), (rt0) this.c, (zs0) this.d);
    }
}
