/*
 * Runs the app as a manual smoke run: it starts the stub server, launches the activity the package
 * manager reports as the launcher, taps button1 and builds the activity that tap started. It then
 * pumps the main looper until the banner and grid pictures arrive or five seconds pass, lays the
 * window out at the configured w360dp-h640dp-xhdpi size, prints every visible text, and writes the
 * drawn window to target/start-main.png. The native graphics mode lets root.draw produce real
 * pixels for that file.
 */
package com.ixlavik.tsahapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavik.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * The start command (README): runs the app on Robolectric against the stub server. The app comes
 * from its manifest (GlobalState, then the launcher activity); the run taps through the splash,
 * prints what the main screen shows and writes it to target/start-main.png. Left out of the plain
 * test run; started with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // TestServer.start rather than StubServer.start, so GlobalState already holds the server's
        // address and port before any activity reads them.
        StubServer server = TestServer.start();
        try {
            System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName()
                    + ", server: " + server.baseUrl());
            // The launcher activity is resolved from the manifest instead of being named here, so
            // the run follows whatever the manifest declares.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            System.out.println("splash: " + splash.getClass().getSimpleName() + ", tapping button1");
            splash.findViewById(R.id.button1).performClick();
            // Pumps the looper until Robolectric has recorded the activity the tap starts; waitFor
            // fails after ten seconds if none is ever started.
            TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            View root = main.getWindow().getDecorView();
            // the pictures come from the server in the background
            long end = System.currentTimeMillis() + 5000;
            // The five-second deadline makes the condition true on its own, so missing pictures
            // end the wait without failing the run and the screenshot shows whatever arrived.
            TestServer.waitFor(() -> picturesShown(root) || System.currentTimeMillis() > end);
            // Measures and lays out the decor view at its current size before drawing, so views
            // whose content changed during the wait have settled sizes in the picture.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            System.out.println("screen: " + main.getClass().getSimpleName() + " (" + GlobalState.getInstance().getmIPAddr()
                    + ":" + GlobalState.getInstance().getmPortNum() + ")");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-main.png");
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** True once the first banner page and the first grid cell show their pictures. */
    private static boolean picturesShown(View root) {
        // Both ids are looked up in the whole window; either view may be absent before its content
        // is filled, which counts as not shown.
        View page = root.findViewById(R.id.img_cut);
        View cell = root.findViewById(R.id.img);
        return page != null && cell != null && ((ImageView) page).getDrawable() != null
                && ((ImageView) cell).getDrawable() != null;
    }

    private static void printTexts(View view) {
        // isShown also requires every ancestor to be visible, so a hidden subtree is skipped as a
        // whole and only what the screen shows gets printed.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are left out; the text is trimmed only for printing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
