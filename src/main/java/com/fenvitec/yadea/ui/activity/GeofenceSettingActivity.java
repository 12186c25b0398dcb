/*
 * Lets the user view and change the vehicle's electronic fence. onCreate asks VehicleUtils for the
 * current setting; on success it fills the switch, radius and centre, and on failure it takes the
 * vehicle's present location as the centre. showCentre is the only place that sets mLat, mLng and
 * mHasCentre, which saveGeofence then sends together with the radius and switch state.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.tboard.util.ToastTool;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The vehicle's electronic fence: on or off and its radius in metres, around the fence's centre,
 * or around where the vehicle is when none is set yet.
 */
public class GeofenceSettingActivity extends ActivityBase {

    private SwitchButton mSwitchGeofence;
    private EditText mEtDistance;
    private TextView mTvCentre;
    private double mLat;
    private double mLng;
    /**
     * False until showCentre runs; until then mLat and mLng hold 0.0.
     */
    private boolean mHasCentre;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getGlobalContext(), GeofenceSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence_setting);
        initToolbar(R.string.geofence_setting);

        mSwitchGeofence = (SwitchButton) findViewById(R.id.geofence_enabled);
        mEtDistance = (EditText) findViewById(R.id.geofence_distance);
        mTvCentre = (TextView) findViewById(R.id.geofence_centre);
        findViewById(R.id.geofence_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGeofence();
            }
        });

        VehicleUtils.getGeofenceSetting(new VehicleUtils.FetchGeofenceSettingCallback() {
            @Override
            public void onResult(boolean isSuccess, boolean isGeofenceOn, double lat, double lng, int distance) {
                if (isSuccess) {
                    mSwitchGeofence.setChecked(isGeofenceOn);
                    mEtDistance.setText(String.valueOf(distance));
                    // The fence's stored centre becomes the centre shown and later saved.
                    showCentre(lat, lng);
                } else {
                    // On failure the switch and radius stay as laid out; only the centre is taken
                    // from where the vehicle is, and a null location leaves no centre.
                    VehicleUtils.fetchVehicleLocation(new VehicleUtils.FetchVehicleLocationCallback() {
                        @Override
                        public void onVehicleLocationFetched(LatLng latLng) {
                            if (latLng != null) {
                                showCentre(latLng.latitude, latLng.longitude);
                            }
                        }
                    });
                }
            }
        });
    }

    private void showCentre(double lat, double lng) {
        mLat = lat;
        mLng = lng;
        mHasCentre = true;
        // Five decimals, so 31.123456, 121.5 shows as "31.12346, 121.50000".
        mTvCentre.setText(String.format("%.5f, %.5f", lat, lng));
    }

    private void saveGeofence() {
        String distance = mEtDistance.getText().toString();
        // An empty radius stops the save with a prompt, and nothing is sent.
        if (TextUtils.isEmpty(distance)) {
            ToastTool.showDebugMessage("请输入围栏半径");
            return;
        }
        // Only switching the fence on needs a centre; saving it off without one sends the 0.0
        // defaults.
        if (!mHasCentre && mSwitchGeofence.isChecked()) {
            ToastTool.showDebugMessage("未获取到车辆位置");
            return;
        }
        // The listener comes first, then centre, radius and on/off state; the radius text is
        // parsed as a whole number, so "200" gives 200.
        VehicleUtils.setGeofence(new VehicleUtils.OnResultListener() {
            @Override
            public void onResult(boolean result) {
                ToastTool.showDebugMessage(result ? "设置成功" : "设置失败");
            }
        }, mLat, mLng, Integer.parseInt(distance), mSwitchGeofence.isChecked());
    }
}
