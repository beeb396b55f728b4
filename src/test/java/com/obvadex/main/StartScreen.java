/*
 * Launches one activity against StandInBackend and dumps what it shows. backend sets api.host
 * before any test runs, so even the application's start-up requests go to it. start resolves the
 * activity class, settles the looper before and after setup, prints the visible texts depth first
 * and draws the decor view into a bitmap.
 */
package com.obvadex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.backend.StandInBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README; not one of the tests, its name is outside Surefire's patterns):
 * starts the stand-in backend, points the app at it with api.host, launches an activity under
 * Robolectric (-Dactivity=class name, default the manifest's launcher), prints the texts on
 * screen and writes a PNG of it (-Dpng, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @BeforeClass
    public static void backend() throws Exception {
        System.setProperty("api.host", StandInBackend.address(StandInBackend.start(0)));
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // When no activity is named, this needs a launcher activity in the manifest, because the
        // intent's component is read next.
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        settle(); // the application's own start-up requests (ad config) answer first
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The second settle lets the activity's own requests answer and its posted work run before
        // the screen is read.
        settle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName() + " shows:");
        printTexts(decor);
        // The bitmap matches the laid-out window: the qualifiers give 360 by 640 dp, which at
        // xhdpi's factor of 2 is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode makes draw produce real pixels.
        decor.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    /** Lets the stand-in backend answer and posted work run, for about 4 s of the main looper. */
    private static void settle() throws InterruptedException {
        // 40 rounds of a 50 ms real sleep and 100 ms of looper time: about 2 s of wall clock and 4
        // s on the looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView prints nothing, but a TextView that is also a ViewGroup still has its
        // children visited.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
