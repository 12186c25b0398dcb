/*
 * Runs the vehicle self-check against the connected BleService and follows its results to the
 * fault list and on to route planning. Faults are put into the service's faults map before the
 * screen is built. selfCheck then builds the screen with the ErrorNumber extra and advances the
 * main looper past the check's run. categoriesFine judges each of the seven category icons by the
 * colour of one pixel. The last test builds the fault list directly and hands it a
 * FetchRepairStatusEvent over EventBus.
 */
package com.fenvitec.yadea.selfcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.event.FetchRepairStatusEvent;
import com.fenvitec.yadea.rest.model.response.RepairStore;
import com.fenvitec.yadea.ui.activity.MapActivity;
import com.fenvitec.yadea.ui.activity.RoutePlanningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    /**
     * The order here is the order categoriesFine reports in: index 3 is the fourth category and
     * index 6 the seventh.
     */
    private static final int[] ITEMS = {R.id.vehicle_status_item_1, R.id.vehicle_status_item_2, R.id.vehicle_status_item_3,
            R.id.vehicle_status_item_4, R.id.vehicle_status_item_5, R.id.vehicle_status_item_6, R.id.vehicle_status_item_7};

    /** The self-check as the my-vehicle tab opens it, run to its end (10 s). */
    private static VehicleSelfCheckActivity selfCheck(int errorNumber) {
        // Each test passes the number of faults it preset as ErrorNumber: 2, 1 or 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleSelfCheckActivity.class).putExtra("ErrorNumber", errorNumber);
        VehicleSelfCheckActivity screen = Robolectric.buildActivity(VehicleSelfCheckActivity.class, intent).setup().get();
        // Eleven virtual seconds leave a one-second margin over the check's ten-second run, so its
        // final scheduled work has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        return screen;
    }

    /** Each category icon: true when it shows fine (green), false when faulty (red). */
    private static List<Boolean> categoriesFine(VehicleSelfCheckActivity screen) {
        List<Boolean> fine = new ArrayList<>();
        for (int id : ITEMS) {
            // The casts require each icon to be a BitmapDrawable, and reading pixel (16, 16)
            // requires the bitmap to be at least 17 pixels on each side.
            Bitmap icon = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
            // The verdict compares two channels of one pixel. A pixel 0xFF4CAF50 has green 0xAF
            // above red 0x4C, so it counts as fine; a pixel 0xFFF44336 counts as faulty.
            fine.add(Color.green(icon.getPixel(16, 16)) > Color.red(icon.getPixel(16, 16)));
        }
        return fine;
    }

    @Test
    public void aCheckWithFaultsMarksTheirCategoriesAndListsThem() {
        BleService scooter = Screens.connectedBleService();
        // A key mapped to 1 marks that part as faulty in the scooter's answer.
        scooter.faults.put("Horn", 1);
        scooter.faults.put("PowerManager", 1);
        VehicleSelfCheckActivity screen = selfCheck(2);

        // the horn is a signal (4th category), the power manager "other" (7th)
        assertEquals(Arrays.asList(true, true, true, false, true, true, false), categoriesFine(screen));
        // With faults found, the all-clear text is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.result_ok_text).getVisibility());
        screen.findViewById(R.id.vehicle_result_prompt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleCheckResultErrorActivity.class.getName(), next.getComponent().getClassName());
        // The controller is kept so the error screen can be destroyed at the end, completing its
        // lifecycle within this test.
        ActivityController<VehicleCheckResultErrorActivity> errors = Robolectric.buildActivity(VehicleCheckResultErrorActivity.class, next).setup();
        ListView faults = errors.get().findViewById(R.id.vehicle_error_list);
        assertEquals(2, faults.getAdapter().getCount());
        // The list shows the faults' display names in the same order as the categories above.
        assertEquals("喇叭", faults.getAdapter().getItem(0));
        assertEquals("电源管理", faults.getAdapter().getItem(1));
        errors.destroy();
    }

    @Test
    public void aFaultFoundStillOpensItsDetailsOnceTheScreenIsLeftAndReturnedTo() {
        Screens.connectedBleService().faults.put("Horn", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleSelfCheckActivity.class).putExtra("ErrorNumber", 1);
        ActivityController<VehicleSelfCheckActivity> check = Robolectric.buildActivity(VehicleSelfCheckActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // This call chain plays out leaving the screen and coming back to it; the prompt must
        // still open the error list afterwards.
        check.pause().stop().restart().start().resume();

        check.get().findViewById(R.id.vehicle_result_prompt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VehicleCheckResultErrorActivity.class.getName(), shadowOf(check.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCheckWithoutFaultsSaysAllIsWell() {
        // The service is connected with no faults preset, so the check has a scooter that reports
        // none.
        Screens.connectedBleService();
        VehicleSelfCheckActivity screen = selfCheck(0);

        assertEquals(Arrays.asList(true, true, true, true, true, true, true), categoriesFine(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.result_ok_text).getVisibility());
        screen.findViewById(R.id.vehicle_result_prompt).performClick();
        // (ButterKnife's click debounce is re-enabled by posted work)
        shadowOf(Looper.getMainLooper()).idle();
        // When all is well, the prompt opens nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theFaultListFindsARepairShopAndRoutesToTheFirstStoreFound() {
        // Built with the default intent, so no fault list or extras are passed in.
        VehicleCheckResultErrorActivity faults = Robolectric.buildActivity(VehicleCheckResultErrorActivity.class).setup().get();
        faults.findViewById(R.id.repair_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the repair text opens the map for finding stores.
        assertEquals(MapActivity.class.getName(), shadowOf(faults).getNextStartedActivity().getComponent().getClassName());
        // it stays to hear of the stores the map finds
        assertFalse(faults.isFinishing());

        FetchRepairStatusEvent found = new FetchRepairStatusEvent();
        found.stores = Arrays.asList(store("西藏中路 268 号", 31.233, 121.476), store("南京东路 1 号", 31.24, 121.49));
        // The route intent is read straight after post without idling, so the screen must handle
        // the event and start the route during the post itself. The first store in the list
        // supplies both the address and the coordinates.
        EventBus.getDefault().post(found);
        Intent route = shadowOf(faults).getNextStartedActivity();
        assertEquals(RoutePlanningActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("西藏中路 268 号", route.getStringExtra("storeLocation"));
        LatLonPoint place = route.getParcelableExtra("latLonPoint");
        // A delta of 0 demands exact double equality, so the coordinates must pass through
        // unchanged.
        assertEquals(31.233, place.getLatitude(), 0);
        assertEquals(121.476, place.getLongitude(), 0);
    }

    /**
     * Sets only the address and coordinates, the fields the route intent is built from.
     */
    private static RepairStore store(String address, double lat, double lng) {
        RepairStore store = new RepairStore();
        store.storeAddress = address;
        store.storeLatitude = lat;
        store.storeLongitude = lng;
        return store;
    }
}
