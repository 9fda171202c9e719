/*
 * Robolectric tests for several small helpers. They cover an in-process binder proxy and stub,
 * platform flag constants, a main-thread handler, string helpers, a painter that derives
 * translucent colours from a base colour, and ripple drawables. In the binder test SERVICE is a
 * BinderStub whose handleTransaction doubles an int or writes an exception. BinderProxy sends
 * requests to it and reads the reply, rethrowing any exception written there. A proxy built with a
 * descriptor other than the stub's gets a SecurityException.
 */
package ipc;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.ContextThemeWrapper;

import com.renvaren.guru365.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drawable.DrawableState;
import graphics.ShadowPainter;
import ipc2.ApiFlags;
import ipc2.BinderStub;
import ripple.RippleDrawableState;
import ripple.RippleDrawables;
import text.StringsKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlatformPackagesTest {
    private static final String DESCRIPTOR = "test.Service";

    /**
     * One stub instance serves every proxy in this class; handleTransaction writes the reply
     * parcel and returns true.
     */
    private static final IBinder SERVICE = new BinderStub(DESCRIPTOR, BinderStub.FILL_STUB) {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply) {
            // Code 2 replies with an exception; any other code replies with the request's int
            // doubled, so 21 becomes 42.
            if (code == 2) {
                reply.writeException(new IllegalStateException("refused"));
            } else {
                reply.writeNoException();
                reply.writeInt(data.readInt() * 2);
            }
            return true;
        }
    };

    private static BinderProxy proxy(String descriptor) {
        // The braces make an anonymous subclass, and the descriptor passed here decides whether
        // the stub accepts the call.
        return new BinderProxy(SERVICE, descriptor, 0) { };
    }

    @Test
    public void binderProxyCallsTheStubAndRethrowsItsErrors() throws RemoteException {
        BinderProxy proxy = proxy(DESCRIPTOR);
        assertSame(SERVICE, proxy.asBinder());
        // The request comes from the proxy; the test writes its own int into it.
        Parcel request = proxy.createRequestParcel();
        request.writeInt(21);
        Parcel reply = proxy.transactForReply(1, request);
        assertEquals(42, reply.readInt());
        // The reply parcel is handed to the caller, which recycles it after reading.
        reply.recycle();

        // transactVoid rethrows the exception written into the reply as its original type.
        assertThrows(IllegalStateException.class, () -> proxy.transactVoid(2, proxy.createRequestParcel()));
        BinderProxy stranger = proxy("other.Service");
        // A proxy whose descriptor does not match the stub's is rejected with SecurityException.
        assertThrows(SecurityException.class, () -> stranger.transactVoid(1, stranger.createRequestParcel()));
    }

    @Test
    public void flagsAndHandlerFollowThePlatform() {
        // Both flag constants equal the platform's FLAG_MUTABLE on the SDK these tests run under,
        // and MainHandler is bound to the main looper.
        assertEquals(PendingIntent.FLAG_MUTABLE, PendingIntentFlags.MUTABLE_FLAG);
        assertEquals(PendingIntent.FLAG_MUTABLE, ApiFlags.mutableFlag);
        assertSame(Looper.getMainLooper(), new MainHandler().getLooper());
    }

    @Test
    public void stringsTakeTheTextAfterTheLastDotAndNameANullArgument() {
        // Returns the text after the last dot: "a.b.c" gives "c", text without a dot comes back
        // whole, and a trailing dot gives the empty string. A null receiver throws a
        // NullPointerException whose message names the "<this>" parameter.
        assertEquals("c", StringsKt.substringAfterLast("a.b.c"));
        assertEquals("plain", StringsKt.substringAfterLast("plain"));
        assertEquals("", StringsKt.substringAfterLast("end."));
        NullPointerException error = assertThrows(NullPointerException.class, () -> StringsKt.substringAfterLast(null));
        assertTrue(error.getMessage().contains("<this>"));
        // The same string, character and third argument give 1 when the fourth argument is 2, and
        // 3 when it is 0.
        assertEquals(1, StringsKt.indexOfChar("abab", 'b', 2, 2));
        assertEquals(3, StringsKt.indexOfChar("abab", 'b', 2, 0));
    }

    @Test
    public void shadowPainterDerivesItsAlphasFromTheBaseColour() {
        ShadowPainter painter = new ShadowPainter();
        // From opaque red the painter keeps the colour bits and sets alpha to 0x44 (68), 0x14 (20)
        // and 0; the strong paint uses the first of these.
        painter.applyBaseColor(0xffff0000);
        assertEquals(0x44ff0000, painter.strongAlpha);
        assertEquals(0x14ff0000, painter.mediumAlpha);
        assertEquals(0x00ff0000, painter.faintAlpha);
        assertEquals(0x44ff0000, painter.strongPaint.getColor());
    }

    /**
     * A minimal DrawableState whose constant state builds a new Plain each time, so the copy test
     * can check that copying produces a different inner drawable.
     */
    private static final class Plain extends DrawableState {
        Plain() {
            constantState = new ConstantState() {
                @Override
                public Drawable newDrawable() {
                    return new Plain();
                }

                @Override
                public int getChangingConfigurations() {
                    return 0;
                }
            };
        }

        public void draw(Canvas canvas) {
        }

        public void setAlpha(int alpha) {
        }

        public void setColorFilter(ColorFilter filter) {
        }

        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }
    }

    @Test
    public void ripplesTakeTheThemeHighlightAndCopiesOwnTheirDrawable() {
        // A themed context is needed because the ripple takes its highlight colour from the app
        // theme.
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertTrue(RippleDrawables.createRipple(4, themed) instanceof RippleDrawable);

        Plain original = new Plain();
        RippleDrawableState state = new RippleDrawableState(original);
        // Marks the state as mutated so the test can check that copying keeps the flag.
        state.mutated = true;
        // newDrawable builds a new state that owns a new inner drawable rather than sharing the
        // original.
        Drawable copy = state.newDrawable();
        RippleDrawableState copied = (RippleDrawableState) copy.getConstantState();
        assertNotSame(state, copied);
        assertNotSame(original, copied.drawable);
        assertTrue(copied.mutated);
    }
}
