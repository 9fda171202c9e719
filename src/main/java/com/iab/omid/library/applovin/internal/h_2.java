package com.iab.omid.library.applovin.internal;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.applovin.walking.TreeWalker;

public class h_2 implements com.iab.omid.library.applovin.devicevolume.c_2, d_2.a_2 {
    /**
     * Single instance, created lazily by c().
     */
    private static h_2 f;
    private com.iab.omid.library.applovin.devicevolume.d_2 d;
    private final com.iab.omid.library.applovin.devicevolume.e_2 b_3;
    private c_2 e;
    private final com.iab.omid.library.applovin.devicevolume.b c;
    private float a = 0.0f;

    public h_2(com.iab.omid.library.applovin.devicevolume.e_2 volumeController, com.iab.omid.library.applovin.devicevolume.b settings) {
        this.b_3 = volumeController;
        this.c = settings;
    }

    private c_2 a() {
        if (e == null)
            e = c_2.c();
        return e;
    }

    /**
     * Stores the level so b() can report it, then pushes it to every session returned by a().a().
     */
    @Override
    public void a(float volume) {
        this.a = volume;
        for (com.iab.omid.library.applovin.adsession.a_2 session : a().a()) {
            session.getAdSessionStatePublisher().a(volume);
        }
    }

    /**
     * Must run before d() or e(), which both use the d field set here.
     */
    public void a(Context context) {
        d = b_3.a(new Handler(), context, c.a(), this);
    }

    @Override
    public void a(boolean z) {
        // true leads to h(), the same call d() makes when starting; false leads to g().
        if (z) {
            TreeWalker.getInstance().h();
            return;
        }
        TreeWalker.getInstance().g();
    }

    public static h_2 c() {
        if (f == null) {
            com.iab.omid.library.applovin.devicevolume.b settings = new com.iab.omid.library.applovin.devicevolume.b();
            com.iab.omid.library.applovin.devicevolume.e_2 volumeController = new com.iab.omid.library.applovin.devicevolume.e_2();
            f = new h_2(volumeController, settings);
        }
        return f;
    }

    /**
     * 0.0 until a(float) has been called once.
     */
    public float b() {
        return this.a;
    }

    /**
     * d() and e() reach b.g() and TreeWalker in different orders, but the d field is always called
     * last.
     */
    public void d() {
        b.g().a(this);
        b.g().e();
        TreeWalker.getInstance().h();
        this.d.c();
    }

    public void e() {
        TreeWalker.getInstance().j();
        b.g().f();
        this.d.d();
    }
}
