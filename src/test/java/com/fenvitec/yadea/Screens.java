package com.fenvitec.yadea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.VehicleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the screen tests do as a user and as the app's start do: sign in as the seed's user with
 * its vehicle, open the screen a tap starts, read what a screen shows.
 */
public class Screens {

    /** User 10001 with its bound vehicles fetched and YD2019A0000001 selected. */
    public static void signIn() throws InterruptedException {
        LocalStorage.setAccountId(10001);
        AtomicReference<Object> fetched = new AtomicReference<>();
        VehicleUtils.fetchBindedVehicles(fetched::set);
        // A fetch that reports null never ends this wait; it fails after 5 s.
        Host.runUntil(() -> fetched.get() != null);
        // The vehicle is selected only after the bound vehicles have arrived.
        VehicleUtils.setCurrentSelectedVehicle("YD2019A0000001");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and opens the screen it starts, as Android would. */
    public static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        view.performClick();
        // Runs the work the click posted before the started intent is read.
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The intent is passed on, so the opened screen gets the extras the click set.
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return opened;
    }

    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        return open(from, from.findViewById(id), screen);
    }

    /** The first view of this type in the tree (a dialog's list or button). */
    public static <T extends View> T first(View view, Class<T> type) {
        // The search is depth-first, the view itself first, then its children in order. It returns
        // null if nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The BleService stand-in, bound as the screens bind it. */
    public static BleService bleService() {
        AtomicReference<BleService> service = new AtomicReference<>();
        Context app = RuntimeEnvironment.getApplication();
        // onServiceConnected arrives through the main looper. Without the idle below,
        // service.get() would still be null.
        app.bindService(new Intent(app, BleService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service.set(((BleService.LocalBinder) binder).getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        idle();
        return service.get();
    }

    /** The BleService stand-in, bound and connected, as the settings tab leaves it. */
    public static BleService connectedBleService() {
        BleService service = bleService();
        service.connect("scooter");
        // Runs the callbacks of the connection before the service is returned.
        idle();
        return service;
    }
}
