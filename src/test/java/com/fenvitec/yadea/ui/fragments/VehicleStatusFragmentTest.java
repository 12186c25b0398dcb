/*
 * Checks the first tab of the main screen: the server's figures, the timed refresh that runs only
 * while the tab is shown, the low-battery dialog, the vehicle marker on the map, the taps that
 * open other screens or the seat, and the reset when Bluetooth is switched on. A refresh is seen
 * by blanking the battery figure with clearBattery, advancing the main looper by hand and waiting
 * for the figure to come back.
 */
package com.fenvitec.yadea.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.ui.MainScreen;
import com.fenvitec.yadea.ui.activity.DriveStatActivity;
import com.fenvitec.yadea.ui.activity.PowerStateActivity;
import com.fenvitec.yadea.utils.LocalStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The first tab against the app server and scooter stand-ins: the seed's vehicle has 76 % battery,
 * 38.5 km of range and 3.2 km ridden today on 3 % of its battery.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleStatusFragmentTest {
    @Rule
    public final MainScreen screen = new MainScreen(0);

    /**
     * Blanks the battery text, so a later refresh shows when the value reappears.
     */
    private void clearBattery() {
        ((TextView) screen.activity.findViewById(R.id.power_remain_value)).setText("");
    }

    @Test
    public void showsTheServersFiguresRefreshedWhileTheTabIsShown() throws Exception {
        assertEquals("76", screen.text(R.id.power_remain_value));
        // The range comes through in whole kilometres, so 38.5 km reads 38.0; the 3 % battery cost
        // likewise reads 3.0.
        assertEquals("38.0", screen.text(R.id.total_distance_value));
        assertEquals("3.2", screen.text(R.id.drive_distance_value));
        assertEquals("3.0", screen.text(R.id.power_cost_value));
        // Empty dialog text means no dialog was shown when the tab opened.
        assertEquals("", MainScreen.dialogTexts());

        // another tab: the first one's refresh stops
        screen.tab(1);
        clearBattery();
        // 16 s is past one 15 s period, so a refresh that was still running would have filled the
        // value again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        MainScreen.settle();
        assertEquals("", screen.text(R.id.power_remain_value));

        // back: refreshed at once, then every 15 s
        screen.tab(0);
        // The value returns without the clock moving, so the refresh runs at once on return.
        Host.runUntil(() -> "76".equals(screen.text(R.id.power_remain_value)));
        clearBattery();
        // After clearing, one 15 s period is enough to bring the next refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Host.runUntil(() -> "76".equals(screen.text(R.id.power_remain_value)));
    }

    @Test
    public void lowBatteryAlarmShowsAtTheStoredLevelOnceIn12Hours() throws Exception {
        // 80 is above the seeded 76 %, so the battery is under the level; switching away from the
        // tab and back makes the check run.
        LocalStorage.setBatteryAlertLevel(80);
        screen.tab(1);
        screen.tab(0);
        Host.runUntil(() -> MainScreen.dialogTexts().contains("电量已低于80%"));
        ShadowDialog.getLatestDialog().dismiss();

        screen.tab(1);
        screen.tab(0);
        // The second return within the same 12 hours shows nothing, although the battery is still
        // under 80.
        MainScreen.settle();
        assertEquals("", MainScreen.dialogTexts());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mapShowsTheVehicleWhereTheServerPutsIt() throws Exception {
        View map = screen.activity.getSupportFragmentManager().findFragmentByTag("MapFragment").getView();
        // Native graphics make the draw produce real pixels; the map view is drawn at its laid-out
        // size into a fresh bitmap.
        Bitmap drawn = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(drawn));
        // the camera on the vehicle, its marker (a red dot) in the middle
        assertEquals(Color.RED, drawn.getPixel(map.getWidth() / 2, map.getHeight() / 2));
    }

    @Test
    public void searchTurnsToTheDashboardShowingTheScootersSpeed() throws Exception {
        screen.ble().speed = 23;
        screen.click(R.id.search_icon);
        // Item 1 of the first tab's pager is the dashboard.
        assertEquals(1, ((ViewPager) screen.activity.findViewById(R.id.main_first_tab)).getCurrentItem());
        // the dashboard asks the scooter each second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 23 is the speed set on the scooter above, so the value was read from the scooter and not
        // from the server.
        assertEquals("23", screen.text(R.id.dashboard_speed_value));
    }

    @Test
    public void tapsOpenThePowerScreenAndTheRideStatistics() throws Exception {
        screen.click(R.id.power_remain_value);
        assertEquals(PowerStateActivity.newIntent().toUri(0), screen.nextStarted().toUri(0));
        screen.click(R.id.total_distance_icon);
        assertEquals(DriveStatActivity.newIntent(0).toUri(0), screen.nextStarted().toUri(0));
        screen.click(R.id.history_data_img);
        assertEquals(DriveStatActivity.newIntent(1).toUri(0), screen.nextStarted().toUri(0));
        screen.click(R.id.enenene);
        // This control opens the scooter's seat instead of starting a screen.
        assertTrue(screen.ble().seatOpen);
    }

    @Test
    public void bluetoothSwitchedOnShowsTheDefaultsUntilNewFigures() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Screens.idle();
        // The server's 76 and 38.0 give way to 100 and 100.0 until new figures arrive.
        assertEquals("100", screen.text(R.id.power_remain_value));
        assertEquals("100.0", screen.text(R.id.total_distance_value));
    }
}
