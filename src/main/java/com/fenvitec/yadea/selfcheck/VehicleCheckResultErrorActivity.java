/*
 * Lists the faults found by the vehicle self-check and lets the user look for a repair store.
 * Fault strings come from DeviceFaultModel into the list on create. When a FetchRepairStatusEvent
 * with stores arrives on the EventBus, this screen opens route planning and closes. The activity
 * registers with the bus in onCreate and unregisters in onDestroy.
 */
package com.fenvitec.yadea.selfcheck;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.FetchRepairStatusEvent;
import com.fenvitec.yadea.model.DeviceFaultModel;
import com.fenvitec.yadea.rest.model.response.RepairStore;
import com.fenvitec.yadea.ui.activity.MapActivity;
import com.fenvitec.yadea.ui.activity.RoutePlanningActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VehicleCheckResultErrorActivity extends AppCompatActivity {
    @Bind(R.id.vehicle_error_list)
    ListView mErrorListView;

    @Bind(R.id.toolbar_title)
    TextView title;



    ProgressDialog mProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_check_result_error);

        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        // Each fault string fills the vehicle_error_item text view of one item_vehicle_error_list
        // row; an empty list shows no rows.
        mErrorListView.setAdapter(new ArrayAdapter<>(this, R.layout.item_vehicle_error_list, R.id.vehicle_error_item, getData()));
        title.setText("\u6545\u969c\u8be6\u60c5");

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps unregister from running for an object the bus does not
        // hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    private List<String> getData() {
        return DeviceFaultModel.getFaultList();
    }

    /**
     * The icon, text and surrounding area all open the map; this screen stays to route to the
     * first store the map finds.
     */
    @OnClick({R.id.repair_area, R.id.repair_icon, R.id.repair_text})
    void onClickSearchRepair() {
        Intent intent = new Intent(VehicleCheckResultErrorActivity.this, MapActivity.class);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread because of its method name. Any dialog that is set is
     * cancelled first, and with no stores the screen simply stays open.
     */
    public void onEventMainThread(FetchRepairStatusEvent event) {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }

        if (event.stores.size() > 0) {
            // Plan a route to the first repair store returned
            RepairStore store = event.stores.get(0);

            LatLonPoint point = new LatLonPoint(store.storeLatitude, store.storeLongitude);
            startActivity(RoutePlanningActivity.getIntent(store.storeAddress, point));
            // Closes this screen after starting route planning, so going back from the route does
            // not return here.
            finish();
        }
    }

    @OnClick(R.id.btn_back)
    void OnClickBack() {
        finish();
    }

}
