/*
 * Robolectric tests of ad code. They cover the app-open ad holder's load, four-hour expiry and
 * reload after dismissal, and the file name taken from a Content-Disposition header served by a
 * local HTTP server. They also cover an update of the offline statistics table, the builder that
 * needs every part, and a load error that goes to a local listener and then over a binder. The
 * last tests check that a listener's kind chooses which value goes where, and how volume,
 * tree-walker state and tree data reach measurement sessions.
 */
package ads;

import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.he;
import com.google.android.gms.internal.ads.j50;
import com.google.android.gms.internal.ads.ll1;
import com.google.android.gms.internal.ads.lm;
import com.google.android.gms.internal.ads.mm1;
import com.google.android.gms.internal.ads.o00;
import com.google.android.gms.internal.ads.oo0;
import com.google.android.gms.internal.ads.p80;
import com.google.android.gms.internal.ads.sa0;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.xm1;
import com.iab.omid.library.applovin.adsession.a_2;
import com.iab.omid.library.applovin.internal.c_2;
import com.iab.omid.library.applovin.internal.h_2;
import com.iab.omid.library.applovin.walking.TreeWalker;
import com.iab.omid.library.applovin.walking.async.e_2;
import com.renvaren.guru365.App;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.ads.FullScreenAdCallback;
import ipc2.BinderStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsPackagesTest {
    /**
     * The cast holds only when Robolectric builds the manifest's application class, App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void adHolderLoadsOnceExpiresAfterFourHoursAndReloadsWhenDismissed() {
        AppOpenAdHolder holder = new AppOpenAdHolder(app);
        holder.loadAd(null);
        assertTrue(holder.loading);
        // A second call while the first load runs must not start another load; the idle then
        // finishes the single load.
        holder.loadAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd ad = holder.ad;
        assertTrue(holder.isAdAvailable());
        // With a fresh ad in hand, loadAd keeps the same ad object instead of loading again.
        holder.loadAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, holder.ad);

        // 14,400,000 ms is 4 × 60 × 60 × 1000, four hours, so moving loadTime back by that much
        // makes the ad count as expired.
        holder.loadTime = System.currentTimeMillis() - 14400000L;
        assertFalse(holder.isAdAvailable());

        boolean[] told = {false};
        holder.shown = true;
        // Dismissing a shown ad through a kind 1 callback must tell the listener, clear shown and
        // start the next load at once.
        new FullScreenAdCallback(holder, () -> told[0] = true, null, 1).onAdDismissedFullScreenContent();
        assertTrue(told[0]);
        assertFalse(holder.shown);
        assertTrue(holder.loading);
    }

    @Test
    public void fileNameComesFromContentDispositionWithoutItsPath() throws Exception {
        // Port 0 lets the system choose a free port, and the loopback address keeps the server
        // local.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // "/path" sends a name with both / and \ inside it, and only the last part, z.pdf, may
            // come back; ".." and an inline header with no file name both give null.
            exchange.getResponseHeaders().add("Content-Disposition", path.equals("/path")
                    ? "attachment; filename=\"x/y\\z.pdf\"" : path.equals("/dots") ? "attachment; filename=\"..\"" : "inline");
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try {
            // doInBackground is called straight on the test thread, so the result comes back
            // without an AsyncTask run.
            FileNameFetchTask task = new FileNameFetchTask(null);
            assertEquals("z.pdf", task.doInBackground(new String[]{base + "path"}));
            assertNull(task.doInBackground(new String[]{base + "inline"}));
            assertNull(task.doInBackground(new String[]{base + "dots"}));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void offlineStatisticTakesTheLatestSuccessfulRequestOrIsLeftAlone() {
        // A null path gives an in-memory database that lives only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        db.execSQL("INSERT INTO offline_signal_statistics VALUES ('last_successful_request_time', 7)");
        // After the two calls the row holds 300, the second value of the last entry whose first
        // value is 2 in the latest list; a list with only a 1 entry leaves that 300 alone.
        o00.a(db, new ArrayList<>(Arrays.asList(new he(1, 900), new he(2, 100))));
        o00.a(db, new ArrayList<>(Arrays.asList(new he(2, 100), new he(1, 500), new he(2, 300))));
        assertEquals(300L, android.database.DatabaseUtils.longForQuery(db, "SELECT value FROM offline_signal_statistics", null));
        o00.a(db, new ArrayList<>(Collections.singletonList(new he(1, 900))));
        assertEquals(300L, android.database.DatabaseUtils.longForQuery(db, "SELECT value FROM offline_signal_statistics", null));
    }

    @Test
    public void adComponentNeedsEveryRequiredPart() {
        o00 builder = new o00();
        builder.e = new p80();
        builder.f = new j50();
        builder.g = new sa0();
        builder.h = null;
        // With h null, b must throw IllegalStateException, and its message must name the missing
        // v20.
        IllegalStateException missing = assertThrows(IllegalStateException.class, builder::b);
        assertTrue(missing.getMessage().contains("v20"));
        builder.h = new v20();
        assertNotNull(builder.b());
    }

    @Test
    public void loadErrorGoesToTheLocalListenerThenToTheRemoteOne() {
        List<Object> heard = new ArrayList<>();
        // The stub records each transaction's code and its first int, plus a second int for code
        // 3, then replies with no exception.
        IBinder remote = new BinderStub(lm.DESCRIPTOR, 0) {
            @Override
            public boolean handleTransaction(int code, Parcel data, Parcel reply) {
                heard.add(code + ":" + data.readInt() + (code == 3 ? ":" + data.readInt() : ""));
                reply.writeNoException();
                return true;
            }
        };
        zze error = new zze(3);
        new oo0(heard::add, new lm(remote)).c(error);
        // The expected order is the error object to the local listener first, then code 3 with 1
        // and 3, then code 2 with 3 over the binder.
        assertEquals(Arrays.asList(error, "3:1:3", "2:3"), heard);
        heard.clear();
        // With no remote object only the local listener hears the error.
        new oo0(heard::add, null).c(error);
        assertEquals(Collections.singletonList(error), heard);
    }

    @Test
    public void listenerKindChoosesWhichValueGoesWhere() {
        mm1 values = new mm1();
        values.e = "e";
        values.f = "f";
        List<String> calls = new ArrayList<>();
        xm1 target = new xm1() {
            public void e(Object value) {
                calls.add("e(" + value + ")");
            }

            public void p(Object value) {
                calls.add("p(" + value + ")");
            }
        };
        // Kind 0 hands f to e and kind 1 hands e to p, so the values cross over between the two
        // methods.
        new ll1(values, 0).zza(target);
        new ll1(values, 1).zza(target);
        assertEquals(Arrays.asList("e(f)", "p(e)"), calls);
    }

    @Test
    public void measurementSendsVolumeAndTreeStateToItsSessions() throws Exception {
        a_2 watched = new a_2("s1");
        a_2 other = new a_2("s2");
        // Both sessions are added to the list that c_2.c() returns, so a volume change must reach
        // the session the test does not watch too.
        c_2.c().sessions.addAll(Arrays.asList(watched, other));
        h_2 volume = h_2.c();
        volume.a(0.5f);
        assertEquals(0.5f, volume.b(), 0f);
        assertEquals(0.5f, other.getAdSessionStatePublisher().volume, 0f);

        // After a(app) and d the walker runs, a(false) pauses it and e stops it, each checked on
        // the shared TreeWalker instance.
        volume.a(app);
        volume.d();
        assertEquals("running", TreeWalker.getInstance().state);
        volume.a(false);
        assertEquals("paused", TreeWalker.getInstance().state);
        volume.e();
        assertEquals("stopped", TreeWalker.getInstance().state);

        JSONObject tree = new JSONObject().put("views", 2);
        // Only "s1" is in the id set, so only the watched session gets the tree's JSON and the
        // timestamp 42; the other one's state stays null.
        e_2 task = new e_2(null, new HashSet<>(Collections.singletonList("s1")), tree, 42L);
        // doInBackground and onPostExecute run in order on the test thread, with no executor.
        task.onPostExecute(task.doInBackground(new Object[0]));
        assertEquals(tree.toString(), watched.getAdSessionStatePublisher().state);
        assertEquals(42L, watched.getAdSessionStatePublisher().timestamp);
        assertNull(other.getAdSessionStatePublisher().state);
    }
}
