/*
 * Drives the app through its first two screens under Robolectric and reports what each one shows.
 * launch starts the AppServer and the Scooter hooks before any activity exists, then builds the
 * activity that the package manager resolves for MAIN/LAUNCHER. It lets that screen's timer run on
 * virtual time and then builds whatever activity the screen started. show records each screen in
 * two ways: its visible text goes to standard output through printTexts, and its decor view is
 * drawn into a PNG. StartTest reuses launcherIntent and launcherClass.
 */
package com.fenvitec.yadea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenvitec.yadea.standin.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import standin.Scooter;

/**
 * The app's start (not a test: run it with {@code mvn test -Dtest=AppLauncher}). Launches the
 * manifest's LAUNCHER activity, prints what each screen shows and saves a screenshot of each under
 * target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Scooter.install runs before any activity is built, so the hooks are in place for the
     * launcher's very first lifecycle callbacks.
     */
    @Test
    public void launch() throws Exception {
        System.out.println("=== app server stand-in: " + AppServer.get().address() + " ===");
        // the bound scooter, seen over BLE
        Scooter.install();
        // setup() drives create, start and resume; the idle that follows runs whatever those
        // callbacks posted, before the screen is captured.
        Activity launcher = Robolectric.buildActivity(launcherClass(), launcherIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(launcher, "launch");
        // the launch screen's countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // idleFor advanced the paused main looper's clock by five seconds, which fired the
        // countdown's delayed work. A null here means nothing was started, and launch ends after
        // the one screenshot.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            return;
        }
        // Robolectric only records the started intent, so the target class is loaded by name and
        // built with that same intent, which lets its extras reach it.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // the app server's answers to the main screen's first requests
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of idle plus a 20 ms real sleep, about one second of wall time, give
            // answers that arrive on other threads time to be posted to the main looper and
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        show(main, "main");
    }

    /**
     * Asks the package manager for this package's own MAIN/LAUNCHER activities and pins the intent
     * to the first one; if the manifest declares none, get(0) throws IndexOutOfBoundsException.
     */
    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
        return intent.setClassName(context, launchers.get(0).activityInfo.name);
    }

    /**
     * Resolves the launcher again and loads its class; asSubclass throws ClassCastException if the
     * resolved class is not an Activity.
     */
    static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        return Class.forName(launcherIntent().getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("=== " + activity.getClass().getName() + " ===");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size in pixels; under the class's xhdpi
        // qualifier that is twice its size in dp.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + file + " ===");
    }

    /**
     * Pre-order walk of the tree: an invisible or gone view returns before its children are
     * visited, so a hidden subtree prints nothing, and empty TextViews are skipped. A checked
     * Switch labelled "Alarm" prints "Alarm (on)".
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            if (view instanceof CompoundButton) {
                text += ((CompoundButton) view).isChecked() ? " (on)" : " (off)";
            }
            System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
