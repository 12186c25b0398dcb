/*
 * Two server lookups run one after the other: onCreate prepares the map and asks for the vehicle's
 * location, that callback asks for the stores within STORE_DISTANCE of it, and the store callback
 * fills the map and list and then posts the stores on the EventBus. mAMap is taken once in
 * onCreate and reused by showStores. The map view gets the activity's create, resume, pause and
 * destroy calls, as the AMap view needs.
 */
package com.fenvitec.yadea.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.FetchRepairStatusEvent;
import com.fenvitec.yadea.rest.model.response.RepairStore;
import com.fenvitec.yadea.utils.BitmapUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * "Find a repair shop" (opened from the self-check's fault list): the vehicle, where the server
 * puts it, and the repair stores near it on a map, their addresses below, nearest first. The stores
 * found are posted as a FetchRepairStatusEvent, on which the fault list plans the route to the
 * nearest.
 */
public class MapActivity extends ActivityBase {
    /** How far from the vehicle stores are looked for, in km. */
    private static final int STORE_DISTANCE = 10;

    private TextureMapView mMapView;
    private AMap mAMap;
    private ListView mStoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        initToolbar(R.string.find_repair_store);
        mStoreList = (ListView) findViewById(R.id.store_list);
        mMapView = (TextureMapView) findViewById(R.id.mapview);
        // The map view gets onCreate, with the saved state, before getMap is called on it.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();

        VehicleUtils.fetchVehicleLocation(new VehicleUtils.FetchVehicleLocationCallback() {
            @Override
            public void onVehicleLocationFetched(LatLng latLng) {
                // A null location ends the flow here: no stores are looked up, the map stays empty
                // and no event is posted.
                if (latLng != null) {
                    fetchStores(latLng);
                }
            }
        });
    }

    /**
     * The vehicle parameter is final so the store callback can use it to place the vehicle marker
     * and start the camera bounds.
     */
    private void fetchStores(final LatLng vehicle) {
        VehicleUtils.fetchMaintShopsByDistance(vehicle, STORE_DISTANCE, new VehicleUtils.FetchRepairStoresCallback() {
            @Override
            public void onRepairStoresFetched(List<RepairStore> repairStores) {
                // A null list leaves the screen unchanged and posts nothing. An empty list still
                // goes on, so the map shows only the vehicle and the event carries no stores.
                if (repairStores == null) {
                    return;
                }
                // The stores are drawn first and posted second, so listeners get the same list the
                // screen shows.
                showStores(vehicle, repairStores);
                FetchRepairStatusEvent event = new FetchRepairStatusEvent();
                event.stores = repairStores;
                EventBus.getDefault().post(event);
            }
        });
    }

    private void showStores(LatLng vehicle, List<RepairStore> stores) {
        // The bounds start with the vehicle, so build() always has at least one point even when no
        // store comes back.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(vehicle);
        mAMap.addMarker(new MarkerOptions().position(vehicle).icon(marker(R.drawable.location_a)));
        List<String> addresses = new ArrayList<>();
        for (RepairStore store : stores) {
            LatLng place = new LatLng(store.storeLatitude, store.storeLongitude);
            mAMap.addMarker(new MarkerOptions().position(place).title(store.storeAddress).icon(marker(R.drawable.location_b)));
            bounds.include(place);
            // The addresses keep the order the stores arrive in. No sorting happens here, so the
            // list's order is the server's order.
            addresses.add(store.storeAddress);
        }
        // 100 is the padding, in pixels, kept between the outermost markers and the edges of the
        // map.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        mStoreList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, addresses));
    }

    private BitmapDescriptor marker(int resId) {
        // Each call decodes the drawable again and scales it to 100 by 100 before it becomes a
        // marker icon. One icon is built per marker.
        return BitmapDescriptorFactory.fromBitmap(BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(getResources(), resId), 100, 100));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
