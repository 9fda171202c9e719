// The start: Robolectric is the app's host here. It starts App and MainActivity as Android does,
// plays the web engine's part for the first page (Robolectric's WebView loads nothing), prints what
// the screen holds and saves a picture of the window. See the README for the command.
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.material.navigation.NavigationView;
import com.renvaren.guru365.R;
import com.renvaren.guru365.activity.MainActivity;
import com.renvaren.guru365.widget.AdvancedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes window.draw paint real pixels, and the qualifiers fix the screen at
 * 360 by 640 dp, so every run draws the same window size in dp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
    @Test
    public void start() throws Exception {
        // Creates and attaches the process lifecycle provider under its authority before any
        // activity is built.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.renvaren.guru365.lifecycle-process");
        // The "link" system property picks the start: empty gives a launcher start, anything else
        // a VIEW intent for that URI, as a tapped link would.
        String link = System.getProperty("link", "");
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup runs the activity through create, start, resume and visible; the idle after it
        // runs the work those steps posted to the main thread.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AdvancedWebView webView = activity.getCurrentPage().webView;
        String url = shadowOf(webView).getLastLoadedUrl();
        // The view's shadow holds the client passed to super.setWebViewClient, which in
        // AdvancedWebView is its WebViewClientProxy, so both calls pass through the proxy with the
        // URL the page asked to load.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // Moves the main looper's clock 50 ms ahead, so work the page callbacks posted with a
        // delay of up to 50 ms runs before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));

        System.out.println("Toolbar title:  " + activity.toolbar.getTitle());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer entry:   " + drawer.getItem(i).getTitle() + (drawer.getItem(i).isChecked() ? "  [checked]" : ""));
        }
        System.out.println("Page loaded:    " + url);
        ViewGroup banner = activity.findViewById(R.id.llBannerAd);
        // Prints the class of the banner's first child, or "none" when nothing was added to it.
        System.out.println("Banner:         " + (banner.getChildCount() > 0 ? banner.getChildAt(0).getClass().getSimpleName() + " in llBannerAd" : "none"));
        System.out.println("Loading image:  " + (activity.findViewById(R.id.imageLoading1).getVisibility() == View.VISIBLE ? "visible" : "gone"));
        // getLatestDialog is null when no dialog was made; a dialog without a standard title view
        // is printed by its toString.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView title = dialog.findViewById(android.R.id.title);
            System.out.println("Dialog:         " + (title != null ? title.getText() : dialog));
        }

        View window = activity.getWindow().getDecorView();
        // The decor view was sized during setup, and its width and height in pixels give the
        // picture's size; Bitmap.createBitmap rejects a width or height of 0.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The "picture" property sets the output path; without it the file is start.png in the
        // working directory.
        String file = System.getProperty("picture", "start.png");
        // try-with-resources closes the file even when compress throws; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture:        " + file);
    }
}
