/*
 * Drives the bound-vehicles screen through binding, unbinding, switching and scanning, and checks
 * both what its list shows and what the server returns. Each test starts from openVehicles, which
 * signs in, builds the activity and waits until the list holds its one pre-bound row. row() idles
 * the main looper before reading a child, so that rows reflect adapter changes, and
 * serverBindings() asks the server directly, so the list can be compared with the server's state.
 * bind fills the serial and password fields and clicks add; the answer arrives later, so tests
 * then wait with Host.runUntil.
 */
package com.fenvitec.yadea.shouye;

import static com.fenvitec.yadea.Screens.bleService;
import static com.fenvitec.yadea.Screens.idle;
import static com.fenvitec.yadea.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.google.zxing.client.android.Intents;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The bound vehicles screen against the app server stand-in: user 10001 has YD2019A0000001 bound
 * and may bind two; YD2019A0000002 (password 654321) is free.
 */
@RunWith(RobolectricTestRunner.class)
public class BindedVehiclesTest {
    /**
     * The activity under test and its list, both rebuilt for each test by openVehicles.
     */
    private Activity vehicles;
    private RecyclerView list;

    @Before
    public void openVehicles() throws Exception {
        // Signing in comes first because the screen loads the account's bindings as it starts.
        Screens.signIn();
        vehicles = Robolectric.buildActivity(BindedVehiclesActivity.class, BindedVehiclesActivity.newIntent()).setup().get();
        list = (RecyclerView) vehicles.findViewById(R.id.binded_vehicles_list);
        // Until the server's answer arrives the adapter has no rows, and every test assumes that
        // row 0 is the pre-bound vehicle.
        Host.runUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The serials the server binds to the user. */
    private static List<String> serverBindings() throws Exception {
        // The callback may run on another thread, so the result goes through an AtomicReference,
        // and the loop below runs only once runUntil has seen it set; an empty binding list gives
        // an empty result.
        AtomicReference<List<BindedVehicle>> bound = new AtomicReference<>();
        VehicleUtils.fetchBindedVehicles(bound::set);
        Host.runUntil(() -> bound.get() != null);
        List<String> serials = new ArrayList<>();
        for (BindedVehicle vehicle : bound.get()) {
            serials.add(vehicle.snId);
        }
        return serials;
    }

    /**
     * Idles first so that a pending adapter update has been laid out; getChildAt counts laid-out
     * children, which matches adapter positions only while the first row is on screen.
     */
    private View row(int position) {
        idle();
        return list.getChildAt(position);
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the row
     * lacks that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sets the fields' text directly and clicks, so no keyboard or focus handling is involved; the
     * result comes asynchronously, so callers must wait on the list or a toast.
     */
    private void bind(String sn, String password) {
        ((TextView) vehicles.findViewById(R.id.vehicle_sn_input)).setText(sn);
        ((TextView) vehicles.findViewById(R.id.vehicle_password_input)).setText(password);
        vehicles.findViewById(R.id.btn_add_vehicle).performClick();
    }

    @Test
    public void vehicleBoundByVinAndPasswordIsListedAndUnbound() throws Exception {
        assertEquals("YD2019A0000001", text(row(0), R.id.vehicle_sn));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.curr_selected_vehicle).getVisibility());

        // A wrong password must leave one row. Waiting for the refusal toast first means the count
        // check comes after the answer has been handled, not before it arrives.
        bind("YD2019A0000002", "000000");
        Host.runUntil(() -> "车架号密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());

        bind("YD2019A0000002", "654321");
        Host.runUntil(() -> list.getAdapter().getItemCount() == 2);
        // The new row is at position 1, after the pre-bound vehicle, and it offers the bind button
        // because it is not the selected vehicle.
        assertEquals("Z3", text(row(1), R.id.vehicle_type));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.btn_bind).getVisibility());
        assertEquals(List.of("YD2019A0000001", "YD2019A0000002"), serverBindings());

        // Deleting asks for confirmation: idle shows the dialog, then the button carrying the
        // platform's OK string is found by its text and clicked; only then does the list drop back
        // to one row and the server lose the binding.
        row(1).findViewById(R.id.btn_delete).performClick();
        idle();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, vehicles.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        Host.runUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("YD2019A0000001"), serverBindings());
    }

    @Test
    public void switchingVehicleSelectsItAndConnectsItsControllerAndItsUsersShow() throws Exception {
        // A second vehicle is bound first, since switching needs a row that is not already
        // selected.
        bind("YD2019A0000002", "654321");
        Host.runUntil(() -> list.getAdapter().getItemCount() == 2);
        row(1).findViewById(R.id.btn_bind).performClick();
        // The stored selection is the wait condition; VehicleUtils and the Bluetooth service are
        // read straight after it, so switching must have updated them by the time the selection is
        // stored.
        Host.runUntil(() -> "YD2019A0000002".equals(LocalStorage.getCurrSelectedVehicle()));
        assertEquals("YD2019A0000002", VehicleUtils.vehicleBean.vin);
        assertEquals(2, bleService().mConnectionState);
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.curr_selected_vehicle).getVisibility());

        // Tapping the left panel of row 0 opens BindUserActivity, and open yields that started
        // activity.
        Activity users = open(vehicles, row(0).findViewById(R.id.left_panel), BindUserActivity.class);
        RecyclerView userList = (RecyclerView) users.findViewById(R.id.bind_user_rcv);
        // The adapter stays null until the users arrive; idle then lays out their rows so
        // getChildAt can read them.
        Host.runUntil(() -> userList.getAdapter() != null);
        idle();
        assertEquals(2, userList.getAdapter().getItemCount());
        assertEquals("张伟", ((TextView) userList.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("13800000002", ((TextView) userList.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void scannedCodeFillsTheSerialAndBluetoothCanBeLeftOut() {
        // No camera runs: the result the capture activity would return is handed back by hand, and
        // the serial field must take the scanned text.
        vehicles.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(vehicles).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityAnyOrientation.class.getName(), scan.getComponent().getClassName());
        shadowOf(vehicles).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "YD2019A0000003"));
        assertEquals("YD2019A0000003", ((TextView) vehicles.findViewById(R.id.vehicle_sn_input)).getText().toString());

        vehicles.findViewById(R.id.btn_bluetooth).performClick();
        idle();
        // The cast fails if the latest dialog is not a BluetoothSwitchDialog. Checking the
        // without-Bluetooth switch must set the VehicleUtils flag at once, before OK is pressed,
        // and OK then closes the dialog.
        BluetoothSwitchDialog dialog = (BluetoothSwitchDialog) ShadowDialog.getLatestDialog();
        ((SwitchButton) dialog.findViewById(R.id.btn_without_bt)).setChecked(true);
        assertTrue(VehicleUtils.isWorkaroundBluetooth());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
