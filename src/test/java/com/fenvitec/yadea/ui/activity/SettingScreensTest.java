package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.my.MyProfileActivity;
import com.fenvitec.yadea.my.VehicleModeActivity;
import com.fenvitec.yadea.shouye.BindedVehiclesActivity;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.PersistUtils;
import com.fenvitec.yadea.utils.RikyInfoBtUtils;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.Scooter;

/**
 * The settings screen, what its rows open, and each of those screens' jobs against the app server
 * stand-in, the BleService stand-in and the scooter stand-in. User 10001 has YD2019A0000001 bound.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void signIn() throws Exception {
        LocalStorage.setAccountId(10001);
        AtomicReference<Object> fetched = new AtomicReference<>();
        VehicleUtils.fetchBindedVehicles(fetched::set);
        Host.runUntil(() -> fetched.get() != null);
        VehicleUtils.setCurrentSelectedVehicle("YD2019A0000001");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and opens the screen it starts, as Android would. */
    static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        view.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return opened;
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        return open(from, from.findViewById(id), screen);
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        Activity setting = Robolectric.buildActivity(SettingActivity.class, SettingActivity.newIntent()).setup().get();
        open(setting, R.id.profile_setting, MyProfileActivity.class);
        open(setting, R.id.power_state_life, PowerStateActivity.class);
        open(setting, R.id.geofence_setting_item, GeofenceSettingActivity.class);
        VehicleLockActivity lock = open(setting, R.id.vehicle_lock_item, VehicleLockActivity.class);
        assertEquals("CTL0000001", lock.getIntent().getStringExtra("DeviceID"));
        open(setting, R.id.device_status_item, DeviceStatusActivity.class);
        open(setting, R.id.vehicle_mode_item, VehicleModeActivity.class);
        open(setting, R.id.manage_card, OtherServiceActivity.class);
        assertEquals("版本 1.0", text(open(setting, R.id.about_item, AboutActivity.class), R.id.about_version));
        open(setting, R.id.bind_vehicles_setting, BindedVehiclesActivity.class);
        assertTrue(setting.isFinishing());
    }

    /** The BleService stand-in, bound as the screens bind it. */
    static BleService bleService() {
        AtomicReference<BleService> service = new AtomicReference<>();
        RuntimeEnvironment.getApplication().bindService(new Intent(RuntimeEnvironment.getApplication(), BleService.class), new ServiceConnection() {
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

    static int shownDrawable(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a control of the lock screen, which takes one tap a second. */
    static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void vehicleLockCommandsReachTheScooterOnlyWhileConnected() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleLockActivity.class).putExtra("DeviceID", "CTL0000001");
        Activity lock = Robolectric.buildActivity(VehicleLockActivity.class, intent).setup().get();
        idle();
        BleService scooter = bleService();
        assertEquals(2, scooter.mConnectionState);
        scooter.locked = false;
        VehicleUtils.mLocked = false;
        VehicleUtils.mEngineStart = false;

        tap(lock, R.id.vehicle_lock);
        assertTrue(scooter.locked);
        assertEquals(R.drawable.selector_button_unlock, shownDrawable(lock, R.id.vehicle_lock));
        tap(lock, R.id.vehicle_lock);
        assertFalse(scooter.locked);
        assertEquals(R.drawable.selector_button_lock, shownDrawable(lock, R.id.vehicle_lock));
        tap(lock, R.id.vehicle_engine);
        assertTrue(scooter.powered);
        assertEquals(R.drawable.selector_button_engine_stop, shownDrawable(lock, R.id.vehicle_engine));
        tap(lock, R.id.vehicle_engine);
        assertFalse(scooter.powered);
        assertTrue(scooter.locked);
        tap(lock, R.id.vehicle_alarm);
        assertTrue(scooter.findAlarm);
        tap(lock, R.id.open_sit);
        assertTrue(scooter.seatOpen);

        // the connection drops: unlocking reaches nothing, and the screen still shows it locked
        scooter.disconnect();
        idle();
        tap(lock, R.id.vehicle_lock);
        assertTrue(scooter.locked);
        assertTrue(VehicleUtils.mLocked);
        assertEquals(R.drawable.selector_button_unlock, shownDrawable(lock, R.id.vehicle_lock));
    }
}
