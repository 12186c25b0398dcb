package com.fenvitec.yadea.ui;

import static com.fenvitec.yadea.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.utils.LocalStorage;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

/**
 * The main screen as the app starts it, against the stand-ins, opened before each test on the
 * given tab and closed after it (so that its tabs leave the event bus): the signed-in account's
 * vehicle selected, the scooter connected and the first tab holding the server's figures.
 */
public class MainScreen extends ExternalResource {
    private final int firstTab;
    private ActivityController<MainActivity> controller;
    public MainActivity activity;

    public MainScreen(int tab) {
        firstTab = tab;
    }

    @Override
    protected void before() throws Exception {
        // Stored values reset so that every test starts from the same storage, whatever an earlier
        // test left.
        LocalStorage.setCurrSelectedVehicle("");
        LocalStorage.setBatteryAlertLevel(10);
        LocalStorage.setAlarmTimeStamp(0);
        // as in a new process: no event bus subscribers or broadcast receivers left by an earlier
        // test's screens
        forget(EventBus.class, "defaultInstance");
        // Both fields are nulled before the activity is built, so its start registers into fresh
        // instances.
        forget(LocalBroadcastManager.class, "mInstance");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits until the figures are filled and remaining power no longer reads "100", and the
        // BleService has reached connection state 2.
        Host.runUntil(() -> text(R.id.drive_distance_value).length() > 0 && !"100".equals(text(R.id.power_remain_value))
                && ble() != null && ble().mConnectionState == 2);
        // the start's other calls answered too, so that no late answer lands in a test
        Host.quiet();
        // The tab is switched only after the start has gone quiet, so the tab sees settled
        // figures.
        tab(firstTab);
    }

    @Override
    protected void after() {
        // Destroying the activity is what takes its tabs off the event bus before the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Nulls a private static field through reflection. An unknown field name throws
     * NoSuchFieldException.
     */
    private static void forget(Class<?> owner, String singleton) throws Exception {
        Field field = owner.getDeclaredField(singleton);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** 0 vehicle status, 1 my vehicle, 2 service centre, 3 settings. */
    public void tab(int index) {
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_tabs);
        // The index must lie within the tab count. Past it, getChildAt returns null and this
        // throws.
        tabs.check(tabs.getChildAt(index).getId());
        idle();
    }

    public String text(int id) {
        return Screens.text(activity, id);
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public BleService ble() {
        return activity.getBleService();
    }

    public Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts the latest dialog shows. */
    public static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog, or one already dismissed, shows no texts.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Depth first: each TextView, buttons included, gives its text and a newline. Views that are
     * neither a TextView nor a ViewGroup give nothing.
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Runs the main looper for a while, time for an answer that is not to come. */
    public static void settle() throws InterruptedException {
        // Twenty rounds of idle plus 10 ms sleep is about 200 ms of real time. Answers from other
        // threads can post to the main looper in that time.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(10);
        }
    }
}
