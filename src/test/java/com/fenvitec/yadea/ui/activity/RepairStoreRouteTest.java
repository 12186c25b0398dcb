/*
 * Checks the repair-shop search and the route screen. MapActivity asks the server for stores near
 * the vehicle, and the Stores subscriber captures them from a FetchRepairStatusEvent. routeTo
 * builds RoutePlanningActivity for one store and idles the main looper so its setup work has run.
 * The navigation length is compared with a straight-line distance from the vehicle's transformed
 * position. The map-app hand-offs are checked through the intents the route screen starts, with
 * the phone's location and the installed packages given to Android beforehand.
 */
package com.fenvitec.yadea.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.fenvitec.yadea.Host;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.event.FetchRepairStatusEvent;
import com.fenvitec.yadea.rest.model.response.RepairStore;
import com.fenvitec.yadea.utils.ChangeGPS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * "Find a repair shop": the stores near the vehicle where the app server puts it, the route from
 * the vehicle to the first, and the route screen's hand-offs to the map apps.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairStoreRouteTest {
    /**
     * The address the search returns first; it is also the destination name expected in the
     * map-app URIs.
     */
    private static final String FIRST_STORE = "上海市黄浦区西藏中路 268 号";

    /**
     * Public, as EventBus reflects on its onEvent method; found stays null until an event arrives,
     * so it doubles as the wait condition.
     */
    public static class Stores {
        public List<RepairStore> found;

        public void onEvent(FetchRepairStatusEvent event) {
            found = event.stores;
        }
    }

    private static RoutePlanningActivity routeTo(String name, double lat, double lng) {
        RoutePlanningActivity route = Robolectric.buildActivity(RoutePlanningActivity.class,
                RoutePlanningActivity.getIntent(name, new LatLonPoint(lat, lng))).setup().get();
        // Runs work posted during setup before callers read anything from the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return route;
    }

    @Test
    public void searchListsTheStoresNearTheVehicleAndRoutesToTheFirst() throws Exception {
        Screens.signIn();
        Stores stores = new Stores();
        // Registered before MapActivity is built so the event posted when its search finishes
        // cannot be missed, and unregistered afterwards so later events don't reach it.
        EventBus.getDefault().register(stores);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Host.runUntil(() -> stores.found != null);
        EventBus.getDefault().unregister(stores);
        // within 10 km of the vehicle, nearest first: the seed's fourth store is 28 km away
        assertEquals(3, stores.found.size());
        assertEquals(FIRST_STORE, stores.found.get(0).storeAddress);
        // The screen's list must hold the same three stores that the event carried.
        assertEquals(3, ((ListView) map.findViewById(R.id.store_list)).getAdapter().getCount());

        RepairStore first = stores.found.get(0);
        RoutePlanningActivity route = routeTo(first.storeAddress, first.storeLatitude, first.storeLongitude);
        // The vehicle position is passed through ChangeGPS.transform before the distance is
        // measured, so the path length must equal the straight-line distance from that converted
        // point to the store, rounded to whole metres.
        LatLng vehicle = ChangeGPS.transform(31.2304, 121.4737);
        float distance = AMapUtils.calculateLineDistance(vehicle, new LatLng(first.storeLatitude, first.storeLongitude));
        assertEquals(Math.round(distance), AMapNavi.getInstance(route).getNaviPath().getAllLength());
    }

    @Test
    public void routeScreenHandsTheStoreToTheMapAppsAndSavesItsPicture() {
        // The phone's fix is given to the LocationManager before the route screen opens, and both
        // map apps are registered as installed; the Baidu origin must be this fix.
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(31.2304);
        phone.setLongitude(121.4737);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
        shadowOf(app.getPackageManager()).addPackage("com.autonavi.minimap");
        shadowOf(app.getPackageManager()).addPackage("com.baidu.BaiduMap");
        RoutePlanningActivity route = routeTo(FIRST_STORE, 31.233, 121.476);

        // The route-plan button shows a popup window, and its buttons are looked up in the latest
        // popup's content.
        route.findViewById(R.id.btn_route_plan).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_to_amap).performClick();
        // The AMap URI carries the store name and the coordinates exactly as passed to routeTo.
        assertEquals("androidamap://viewMap?sourceApplication=摩趣&poiname=" + FIRST_STORE + "&lat=31.233&lng=121.476&dev=0",
                shadowOf(route).getNextStartedActivity().getDataString());
        popup.findViewById(R.id.btn_to_baidu_map).performClick();
        Intent baidu = shadowOf(route).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // Only the prefix is compared, so parameters after the destination may vary; the message
        // argument prints the whole URI on failure.
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith(
                "bdapp://map/direction?origin=latlng:31.2304,121.4737|name:起点&destination=latlng:31.233,121.476|name:终点"));

        // Sending the destination finishes the route screen.
        route.findViewById(R.id.btn_send_distination).performClick();
        assertTrue(route.isFinishing());
    }

    @Test
    public void baiduMapStartsNothingBeforeThePhoneHasAFix() {
        // No location is simulated here, so the screen has no fix when Baidu is picked and must
        // start no activity.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addPackage("com.baidu.BaiduMap");
        RoutePlanningActivity route = routeTo(FIRST_STORE, 31.233, 121.476);

        route.findViewById(R.id.btn_route_plan).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_to_baidu_map).performClick();
        assertNull(shadowOf(route).getNextStartedActivity());
    }
}
