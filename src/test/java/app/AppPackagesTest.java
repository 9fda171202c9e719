/*
 * Robolectric tests of the app's helper classes. They check integer progressions and ranges,
 * library version records and their formatting, and each role of PackageHelper, including a binder
 * call. They also cover StaticLayout building, width caching until a font changes, thread naming,
 * the tint shortcut and ad size flags. The last tests check the platform level's choice of service
 * type and a touch listener that passes only outside touches to a dialog.
 */
package app;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.common.internal.s_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

import app.dialog.OutsideTouchListener;
import app.loader.AdSizeSpec;
import app.platform.SdkVersion;
import app.platform.ServiceTypeFactory;
import app.range.IntProgression;
import app.range.IntRange;
import app.text.DrawableStateCallback;
import app.text.StaticLayoutBuilder;
import app.text.TextAppearanceHolder;
import app.thread.GacThreadFactory;
import app.thread.NamedThreadFactory;
import app.tint.TintUtils;
import app.version.LibraryVersion;
import app.version.LibraryVersionList;
import app.version.PackageHelper;
import client.RemoteServiceClient;
import client.RemoteServiceProxy;
import ipc2.BinderStub;
import mediation.NativeAdWrapper;
import servicetypemodern.ModernServiceType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppPackagesTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Copies any Iterable into a list so it can be compared with equals.
     */
    private static List<Object> all(Iterable<?> values) {
        List<Object> list = new ArrayList<>();
        values.forEach(list::add);
        return list;
    }

    @Test
    public void progressionsEndOnTheLastReachableElementAndRejectBadSteps() {
        // From 0 by 3 the elements are 0, 3, 6 and 9; 12 is past 10, so last is 9.
        assertEquals(9, new IntProgression(0, 10, 3) { }.last);
        // From 10 by -4 the elements are 10, 6 and 2; -2 is below 0, so iteration ends at 2.
        assertEquals(Arrays.asList(10, 6, 2), all(new IntProgression(10, 0, -4) { }));
        // From -8 by 3 the elements are -8, -5, -2, 1 and 4; 7 is past 5, so last is 4.
        assertEquals(4, new IntProgression(-8, 5, 3) { }.last);
        // A step of 0 and a step of Integer.MIN_VALUE both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new IntProgression(0, 1, 0) { });
        assertThrows(IllegalArgumentException.class, () -> new IntProgression(0, 1, Integer.MIN_VALUE) { });

        // The range's iterator is a Kotlin IntIterator; after 1 and 2 it is spent and nextInt
        // throws NoSuchElementException.
        kotlin.collections.IntIterator iterator = (kotlin.collections.IntIterator) new IntRange(1, 2).iterator();
        assertEquals(Arrays.asList(1, 2), Arrays.asList(iterator.next(), iterator.next()));
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::nextInt);
        // A start above the end gives a range with nothing to iterate.
        assertFalse(new IntRange(5, 0).iterator().hasNext());
    }

    @Test
    public void emptyRangesAreAllEqual() {
        // Any range whose start is above its end equals EMPTY.
        assertEquals(IntRange.EMPTY, new IntRange(5, 2));
        // An empty range hashes to -1, while 2..5 hashes to 31 × 2 + 5 = 67.
        assertEquals(-1, new IntRange(5, 2).hashCode());
        assertEquals(67, new IntRange(2, 5).hashCode());
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        // toString writes start, two dots, then end.
        assertEquals("2..5", new IntRange(2, 5).toString());
    }

    @Test
    public void libraryVersionsCompareAndFormat() {
        LibraryVersion core = new LibraryVersion("core", "1.0");
        assertEquals(core, new LibraryVersion("core", "1.0"));
        // Equal name and version give equal objects and equal hashes; another version makes them
        // unequal.
        assertEquals(core.hashCode(), new LibraryVersion("core", "1.0").hashCode());
        assertNotEquals(core, new LibraryVersion("core", "1.1"));
        assertEquals("LibraryVersion{libraryName=core, version=1.0}", core.toString());
        // Each entry is written as name/version, joined by one space in the set's order, which
        // LinkedHashSet keeps as insertion order.
        assertEquals("core/1.0 ads/2", LibraryVersionList.formatLibraries(
                new LinkedHashSet<>(Arrays.asList(core, new LibraryVersion("ads", "2")))));
        // An empty set gives an empty string.
        assertEquals("", new LibraryVersionList(Collections.emptySet(), null).libraries);
    }

    @Test
    public void packageHelperServesEachRole() throws Exception {
        // The snapshot from the no-argument constructor rejects changes.
        assertThrows(UnsupportedOperationException.class, () -> new PackageHelper().getSnapshot().add("x"));
        assertEquals("<name>", new PackageHelper("name", 8).toString());
        // The Robolectric app is not an instant app, and asking for its own package finds it.
        assertFalse(new PackageHelper(context, 0).isCallerInstantApp());
        assertEquals(context.getPackageName(), new PackageHelper(context, 0).getPackageInfo(0, context.getPackageName()).packageName);

        SideSheetBehavior sheet = new SideSheetBehavior();
        sheet.m = 300;
        sheet.l = 40;
        sheet.n = 20;
        // 240 is 300 − 40 − 20; with 50 in place of 300 the difference is −10, and the result is
        // held at 0.
        assertEquals(240, new PackageHelper(sheet).getInsetSpace());
        sheet.m = 50;
        assertEquals(0, new PackageHelper(sheet).getInsetSpace());

        NativeAdWrapper wrapper = new NativeAdWrapper();
        // With a null adCallback, onComplete must return without throwing; once a callback is set,
        // it must run.
        new PackageHelper(wrapper, 0).onComplete(null);
        boolean[] completed = {false};
        wrapper.adCallback = () -> completed[0] = true;
        new PackageHelper(wrapper, 0).onComplete(null);
        assertTrue(completed[0]);

        List<Integer> received = new ArrayList<>();
        // The stub records the code and the next two ints of each transaction.
        IBinder service = new BinderStub(RemoteServiceProxy.DESCRIPTOR, 0) {
            @Override
            public boolean handleTransaction(int code, Parcel data, Parcel reply) {
                received.addAll(Arrays.asList(code, data.readInt(), data.readInt()));
                return true;
            }
        };
        s_2 payload = new s_2() {
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeInt(7);
            }
        };
        TaskCompletionSource<Object> task = new TaskCompletionSource<>();
        new PackageHelper(payload, 0).b(new RemoteServiceClient(service), task);
        // The expected list is code 1, then a 1 written before the payload, then the payload's own
        // 7.
        assertEquals(Arrays.asList(1, 1, 7), received);
        // The task must be complete when the call returns.
        assertTrue(task.getTask().isComplete());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void staticLayoutEllipsizesOneLineAndClampsItsBounds() throws Exception {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        // At text size 20, 60 px is far narrower than the 26-character text, so with one line and
        // END the text must be cut short.
        StaticLayoutBuilder builder = new StaticLayoutBuilder("A rather long line of text", paint, 60);
        builder.maxLines = 1;
        builder.ellipsize = TextUtils.TruncateAt.END;
        builder.isRtl = true;
        StaticLayout layout = builder.build();
        assertTrue(builder.end < "A rather long line of text".length());
        assertEquals(1, layout.getLineCount());
        // An RTL builder ends with ALIGN_OPPOSITE as its alignment.
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, builder.alignment);

        // A width of -10 and null text must still build, giving a layout of width 0 and an end of
        // 0.
        StaticLayoutBuilder negative = new StaticLayoutBuilder("text", paint, -10);
        negative.text = null;
        StaticLayout empty = negative.build();
        assertEquals(0, empty.getWidth());
        assertEquals(0, negative.end);
    }

    @Test
    public void textAppearanceHolderCachesTheWidthUntilALateFontArrives() {
        int[] invalidated = {0};
        DrawableStateCallback owner = new DrawableStateCallback() {
            public int[] getState() {
                return new int[0];
            }

            public void invalidateState() {
                invalidated[0]++;
            }

            public boolean onStateChange(int[] state) {
                return false;
            }
        };
        // The holder keeps its owner weakly; the test keeps it alive as a view would.
        TextAppearanceHolder holder = new TextAppearanceHolder(owner);
        float width = holder.measureText("wide text");
        assertTrue(width > 0);
        // measureText(null) returns the width cached by the last call.
        assertEquals(width, holder.measureText(null), 0f);
        // A font resolved synchronously leaves the holder clean; a failed font marks it dirty and
        // calls invalidateState once on the owner.
        holder.fontCallback.onFontRetrieved(null, true);
        assertFalse(holder.dirty);
        holder.fontCallback.onFontRetrievalFailed(1);
        assertTrue(holder.dirty);
        assertEquals(1, invalidated[0]);
        // Once dirty, measureText(null) gives 0 instead of the old width.
        assertEquals(0f, holder.measureText(null), 0f);
        // Keeps the owner reachable up to here, so garbage collection cannot clear the holder's
        // reference during the test.
        Reference.reachabilityFence(owner);
    }

    @Test
    public void threadFactoriesNameTheirThreadsAndRunTheWork() throws Exception {
        GacThreadFactory gac = new GacThreadFactory();
        AtomicReference<String> ran = new AtomicReference<>();
        Thread first = gac.newThread(() -> ran.set(Thread.currentThread().getName()));
        // Names are numbered from 0 in creation order when each thread is made, not when it
        // starts, so the second thread is [1] before the first has run.
        assertEquals("GAC_Executor[1]", gac.newThread(() -> { }).getName());
        first.start();
        first.join();
        assertEquals("GAC_Executor[0]", ran.get());
        // NamedThreadFactory uses its name as given, and a null name throws NullPointerException
        // in the constructor.
        assertEquals("worker", new NamedThreadFactory("worker").newThread(() -> { }).getName());
        assertThrows(NullPointerException.class, () -> new NamedThreadFactory(null));
    }

    @Test
    public void tintUtilsLeaveDrawablesWithoutATintAlone() {
        assertNull(TintUtils.wrapAndTint(null, null, null));
        Drawable drawable = new ColorDrawable(0xff00ff00);
        // With no tint list and no mode, the same drawable instance comes back without a wrapper.
        assertSame(drawable, TintUtils.wrapAndTint(drawable, null, null));
    }

    @Test
    public void adSizeSpecTakesTheFirstFlagAndOnlySizedAdsCarrySizes() {
        zzq size = new zzq();
        size.zzf = 320;
        size.zzc = 50;
        AdSizeSpec sized = AdSizeSpec.fromAdRequest(size);
        // With only sizes set the mode is 1 and the sizes carry over.
        assertEquals(Arrays.asList(1, 320, 50), Arrays.asList(sized.mode, sized.width, sized.height));
        size.zzh = true;
        // zzh alone gives mode 0, but with zzi set as well the mode is 2, so zzi is checked before
        // zzh; zzd makes the spec fluid.
        assertEquals(0, AdSizeSpec.fromAdRequest(size).mode);
        size.zzi = true;
        assertEquals(2, AdSizeSpec.fromAdRequest(size).mode);
        size.zzd = true;
        assertTrue(AdSizeSpec.fromAdRequest(size).isFluid());
        // A fourth argument of 3 swaps width and height, while the three-argument constructor
        // keeps them as given.
        AdSizeSpec swapped = new AdSizeSpec(1, 320, 50, 3);
        assertEquals(Arrays.asList(50, 320), Arrays.asList(swapped.width, swapped.height));
        AdSizeSpec given = new AdSizeSpec(1, 320, 50);
        assertEquals(Arrays.asList(320, 50), Arrays.asList(given.width, given.height));
    }

    @Test
    public void platformLevelPicksTheModernServiceType() {
        // The test runs at SDK 35, which is 34 or above, so the factory must give the modern type.
        assertEquals(Integer.valueOf(35), SdkVersion.sdkInt);
        assertTrue(new ServiceTypeFactory().createServiceType() instanceof ModernServiceType);
    }

    @Test
    public void outsideTouchListenerPassesOnlyOutsideTouchesToTheDialog() {
        List<Integer> actions = new ArrayList<>();
        // The dialog records the action of each touch it receives.
        Dialog dialog = new Dialog(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                actions.add(event.getAction());
                return true;
            }
        };
        dialog.setContentView(new View(context));
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // The content is laid out from 0,0 to 100,100.
        content.layout(0, 0, 100, 100);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(10, 10, 0, 0));
        // (50,50) lies within the content and the 10,10 corner of the rect, so the listener
        // returns false and passes nothing on; (5,5) lies before that corner, so it returns true
        // and the dialog gets ACTION_OUTSIDE.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0)));
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)));
        assertEquals(Collections.singletonList(MotionEvent.ACTION_OUTSIDE), actions);
    }
}
