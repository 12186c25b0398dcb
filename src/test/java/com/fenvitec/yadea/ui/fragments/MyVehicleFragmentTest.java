/*
 * Checks the vehicle tab of the main screen against the seeded server and scooter through the
 * MainScreen rule, which gives view texts, clicks, started intents, dialog texts and the scooter's
 * ble state. The first test reads the figures and follows the statistics link. The other two cover
 * the self-check area, first with the scooter powered, then disconnected, then connected but not
 * powered.
 */
package com.fenvitec.yadea.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.selfcheck.VehicleSelfCheckActivity;
import com.fenvitec.yadea.ui.MainScreen;
import com.fenvitec.yadea.ui.activity.DriveStatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "my vehicle" tab against the stand-ins: the seed's vehicle has ridden 27.2 km in 1.83 h in
 * all, 3.2 km in 0.25 h today.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVehicleFragmentTest {
    @Rule
    public final MainScreen screen = new MainScreen(1);

    @Test
    public void showsTotalsAndTodaysFiguresAndOpensTheStatistics() throws Exception {
        // Only the total distance is awaited; the other figures are asserted right after, so they
        // must already be shown by then. One decimal is shown: 1.83 h reads 1.8 and 0.25 h reads
        // 0.2.
        Host.runUntil(() -> "27.2".equals(screen.text(R.id.my_vehicle_total_distance_value)));
        assertEquals("1.8", screen.text(R.id.my_vehicle_total_time_value));
        assertEquals("3.2", screen.text(R.id.my_vehicle_ride_distance));
        assertEquals("0.2", screen.text(R.id.my_vehicle_ride_time));
        screen.click(R.id.my_vehicle_total_stat_image);
        // Intent has no content equality, so the intents are compared by their URI form, which
        // carries the component and the extras.
        assertEquals(DriveStatActivity.newIntent(0).toUri(0), screen.nextStarted().toUri(0));
    }

    @Test
    public void selfCheckOpensWithTheScootersFaultCountWhenPoweredOn() throws Exception {
        screen.ble().powered = true;
        screen.ble().faults.put("Horn", 1);
        screen.ble().faults.put("NearLight", 1);
        screen.click(R.id.device_status_area);
        Screens.idle();
        Intent next = screen.nextStarted();
        assertEquals(VehicleSelfCheckActivity.class.getName(), next.getComponent().getClassName());
        // The extra counts the entries of the faults map, so two faults give 2; -1 means the extra
        // is missing.
        assertEquals(2, next.getIntExtra("ErrorNumber", -1));
    }

    @Test
    public void selfCheckAsksForBluetoothThenForPowerOn() throws Exception {
        screen.ble().disconnect();
        screen.click(R.id.device_status_area);
        assertTrue(MainScreen.dialogTexts().contains("车辆开机并连接蓝牙后才能进行自检！"));

        screen.ble().connect("CTL0000001");
        Screens.idle();
        screen.click(R.id.device_status_area);
        Screens.idle();
        assertTrue(MainScreen.dialogTexts().contains("请先开机再进行车辆检测"));
        assertNull(screen.nextStarted());
    }
}
