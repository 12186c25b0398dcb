/*
 * Exercises the settings screen and the screens its rows open, each against the server and the
 * Bluetooth service that the app uses under test. Every test signs in first. Helpers read which
 * drawable resource an ImageView shows, tap lock controls after a pause that clears the
 * one-tap-a-second limit, read the server's battery alarm back once pending writes have been
 * answered, and open the power screen once its value has loaded. Each check pairs what a screen
 * shows with what the server or the scooter holds afterwards, so set values are read back through
 * a fresh screen or a direct server call.
 */
package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenvitec.yadea.Screens.bleService;
import static com.fenvitec.yadea.Screens.first;
import static com.fenvitec.yadea.Screens.idle;
import static com.fenvitec.yadea.Screens.open;
import static com.fenvitec.yadea.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.my.MyProfileActivity;
import com.fenvitec.yadea.my.VehicleModeActivity;
import com.fenvitec.yadea.shouye.BindUserActivity;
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
        // Every screen here reads the signed-in account, so signing in must come before any of
        // them is built.
        Screens.signIn();
    }

    @Test
    public void settingRowsOpenTheirScreens() {
        // open clicks a row and yields the started activity of the given class. The lock screen
        // must get the controller id as its DeviceID extra, and opening the bound-vehicles row
        // also finishes the settings screen.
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

    /**
     * Returns the resource id the ImageView's current drawable was created from, so a test can
     * tell which lock or engine image is shown.
     */
    static int shownDrawable(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks a control of the lock screen, which takes one tap a second. */
    static void tap(Activity activity, int id) {
        // Advances the looper's clock by 1.1 s, past the one-second spacing the lock screen keeps
        // between taps, so no tap is refused for following the last one too soon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void vehicleLockCommandsReachTheScooterOnlyWhileConnected() {
        // Bluetooth must be on before the screen is built. After that, the scooter and
        // VehicleUtils flags are reset to unlocked and engine off, so each toggle below starts
        // from a known state.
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
        // Starting and then stopping the engine must turn power on and off, and stopping it also
        // leaves the scooter locked.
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
        // idle lets the disconnect reach the screen before the next tap.
        idle();
        tap(lock, R.id.vehicle_lock);
        assertTrue(scooter.locked);
        assertTrue(VehicleUtils.mLocked);
        assertEquals(R.drawable.selector_button_unlock, shownDrawable(lock, R.id.vehicle_lock));
    }

    /** The battery alarm as the server holds it, once the requests sent have been answered. */
    static String serverBatteryAlarm() throws Exception {
        // The half-second sleep gives requests sent earlier time to be answered, so the read does
        // not come before a pending write. The callback's on flag and level are joined with a
        // space, for example false 30.
        Thread.sleep(500);
        AtomicReference<String> alarm = new AtomicReference<>();
        VehicleUtils.getBatterySetting((success, on, level) -> alarm.set(on + " " + level));
        Host.runUntil(() -> alarm.get() != null);
        return alarm.get();
    }

    static Activity openPowerState() throws Exception {
        Activity power = Robolectric.buildActivity(PowerStateActivity.class, PowerStateActivity.newIntent()).setup().get();
        // The value ends in % only once the server's setting has been shown.
        Host.runUntil(() -> text(power, R.id.battery_alarm_setting_value).endsWith("%"));
        return power;
    }

    @Test
    public void batteryAlarmLevelSetIsTheOneReadBack() throws Exception {
        Activity power = openPowerState();
        assertEquals("20%", text(power, R.id.battery_alarm_setting_value));
        power.findViewById(R.id.battery_alarm_setting_value).performClick();
        idle();
        ListView levels = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Picks the dialog's child and position 2, which must show 30% at once; the server must
        // then hold level 30 with the alarm still off.
        levels.performItemClick(levels.getChildAt(2), 2, 2);
        assertEquals("30%", text(power, R.id.battery_alarm_setting_value));
        assertEquals("false 30", serverBatteryAlarm());
        ((SwitchButton) power.findViewById(R.id.battery_alarm_enabled)).setChecked(true);
        assertEquals("true 30", serverBatteryAlarm());

        // opened on a phone that kept another level: the server's level is shown and kept
        LocalStorage.setBatteryAlertLevel(10);
        Activity again = openPowerState();
        assertEquals("30%", text(again, R.id.battery_alarm_setting_value));
        assertTrue(((SwitchButton) again.findViewById(R.id.battery_alarm_enabled)).isChecked());
        assertEquals("true 30", serverBatteryAlarm());
    }

    @Test
    public void selfCheckListsTheScootersFaultsAndTheirPrice() throws Exception {
        // Installs the scooter whose fault table the self-check reads, then starts and connects
        // the SDK by hand with its address and auth code.
        Scooter scooter = Scooter.install();
        // as the main screen starts the SDK for the selected vehicle
        RikyInfoBtUtils.initBluetooth();
        RikyInfoBtUtils.connect(Scooter.ADDRESS, Scooter.AUTH_CODE);
        Activity check = Robolectric.buildActivity(DeviceStatusActivity.class).setup().get();

        // Bluetooth off, the check fails: no faults priced
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        check.findViewById(R.id.device_state_btn_check).performClick();
        // The check shows a dialog while it runs, so waiting for that dialog to close waits for
        // the end of the check, whether it failed or not.
        Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", text(check, R.id.total_price));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // 1 | 1 << 5 is 33, two bits of faults[1]; the check must price them at 330 in total and
        // show two groups with one fault each.
        scooter.faults[1] = 1 | 1 << 5; // the motor and the brake handle
        check.findViewById(R.id.device_state_btn_check).performClick();
        Host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("330", text(check, R.id.total_price));
        idle();
        ExpandableListView tree = (ExpandableListView) check.findViewById(R.id.device_state_list_view);
        StringBuilder rows = new StringBuilder();
        // The first four flat positions are read through the adapter rather than from laid-out
        // views, giving group and child texts in turn; this holds only while both groups are
        // expanded.
        for (int i = 0; i < 4; i++) {
            rows.append(((TextView) tree.getAdapter().getView(i, null, tree)).getText()).append('/');
        }
        assertEquals("电机  1项故障/电机/控制器  1项故障/刹把/", rows.toString());
    }

    @Test
    public void simCardsListedAndCopiedAndTheirHelpPagesOpen() throws Exception {
        Activity cards = Robolectric.buildActivity(OtherServiceActivity.class).setup().get();
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.other_service_recycle);
        // Waits for the single card row the server returns, then idles so that it is laid out as
        // child 0.
        Host.runUntil(() -> list.getAdapter().getItemCount() == 1);
        idle();
        View row = list.getChildAt(0);
        assertEquals("YD2019A0000001", ((TextView) row.findViewById(R.id.vehicele_sn)).getText().toString());
        assertEquals("2027-06-30", ((TextView) row.findViewById(R.id.vehicele_stop_day)).getText().toString());
        // Copying puts the card's number on the clipboard and confirms it with a toast.
        row.findViewById(R.id.copy_card).performClick();
        ClipboardManager clipboard = (ClipboardManager) cards.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("460001234567801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The help row opens ManageCardActivity in help mode: the pay message is hidden and the
        // help page is loaded into its WebView.
        Activity help = open(cards, R.id.help_pay, ManageCardActivity.class);
        assertEquals("续费帮助", text(help, R.id.card_title));
        assertEquals(View.GONE, help.findViewById(R.id.pay_msg).getVisibility());
        assertEquals("http://carddesk.example/nginx/portal/html/simguide.html?appType=1",
                shadowOf((WebView) help.findViewById(R.id.manage_card_view)).getLastLoadedUrl());

        // Built directly with isShowPayMsg and loadURL to reach the management mode, whose
        // pay-message row opens the help page once more.
        Intent manage = new Intent(cards, ManageCardActivity.class).putExtra("isShowPayMsg", true).putExtra("loadURL", "http://carddesk.example/");
        Activity management = Robolectric.buildActivity(ManageCardActivity.class, manage).setup().get();
        assertEquals("物联网卡管理", text(management, R.id.card_title));
        Activity renewal = open(management, R.id.pay_msg, ManageCardActivity.class);
        assertEquals("续费帮助", text(renewal, R.id.card_title));
    }

    @Test
    public void profileSavesTheAccountsMobileNumberOnTheServer() throws Exception {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("10001", text(profile, R.id.profile_account));
        assertEquals("13800000001", text(profile, R.id.profile_mobile));
        ((TextView) profile.findViewById(R.id.profile_mobile)).setText("1380000000");
        // A ten-digit number is refused with a toast and nothing is saved locally; an eleven-digit
        // number is saved, finishes the screen, and is what a newly built profile screen shows.
        profile.findViewById(R.id.profile_save).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", PersistUtils.getUsers().get(0).getMobile());
        ((TextView) profile.findViewById(R.id.profile_mobile)).setText("13800000009");
        profile.findViewById(R.id.profile_save).performClick();
        Host.runUntil(profile::isFinishing);
        assertEquals("13800000009", PersistUtils.getUsers().get(0).getMobile());
        assertEquals("13800000009", text(Robolectric.buildActivity(MyProfileActivity.class).setup().get(), R.id.profile_mobile));

        // the vehicle's users list, read from the server, shows the new mobile
        Intent intent = new Intent(profile, BindUserActivity.class).putExtra("sn", "YD2019A0000001").putExtra("sncpy", 1L);
        RecyclerView users = (RecyclerView) Robolectric.buildActivity(BindUserActivity.class, intent).setup().get().findViewById(R.id.bind_user_rcv);
        Host.runUntil(() -> users.getAdapter() != null);
        idle();
        assertEquals("13800000009", ((TextView) users.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void geofenceSetIsTheOneReadBack() throws Exception {
        Activity fence = Robolectric.buildActivity(GeofenceSettingActivity.class, GeofenceSettingActivity.newIntent()).setup().get();
        // The centre text appears once the fence has loaded; it is kept so a freshly opened screen
        // can be compared with it after saving.
        Host.runUntil(() -> !text(fence, R.id.geofence_centre).isEmpty());
        String centre = text(fence, R.id.geofence_centre);
        ((SwitchButton) fence.findViewById(R.id.geofence_enabled)).setChecked(true);
        ((TextView) fence.findViewById(R.id.geofence_distance)).setText("800");
        fence.findViewById(R.id.geofence_save).performClick();
        // The toast marks the save's answer. A new screen must then read back the same centre, the
        // 800 distance and the switch turned on.
        Host.runUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity again = Robolectric.buildActivity(GeofenceSettingActivity.class, GeofenceSettingActivity.newIntent()).setup().get();
        Host.runUntil(() -> !text(again, R.id.geofence_centre).isEmpty());
        assertEquals(centre, text(again, R.id.geofence_centre));
        assertEquals("800", text(again, R.id.geofence_distance));
        assertTrue(((SwitchButton) again.findViewById(R.id.geofence_enabled)).isChecked());
    }
}
