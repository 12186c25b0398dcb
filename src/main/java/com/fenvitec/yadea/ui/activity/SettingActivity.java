/*
 * Shows the settings screen and sends each row's click to a handler that opens another screen,
 * while the back image and the action bar home item close this one. Clicks reach the handlers
 * through ButterKnife, which matches each handler to the view id in its OnClick annotation when
 * bind is called in onCreate.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.my.FollowUsActivity;
import com.fenvitec.yadea.my.MyProfileActivity;
import com.fenvitec.yadea.my.VehicleModeActivity;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.shouye.BindedVehiclesActivity;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.VehicleUtils;

public class SettingActivity extends ActivityBase {

    String TAG = SettingActivity.class.getSimpleName();

    /**
     * Built on the application context from GlobalContext, with no extras.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(GlobalContext.getGlobalContext(), SettingActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout and fails for any that are missing.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and reports the item as handled; any other item goes to the base
        // class, whose result is returned.
        boolean re = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                re = super.onOptionsItemSelected(item);
                break;
        }
        return re;
    }

    @OnClick(R.id.bind_vehicles_setting)
    void clickBindVehicles() {
        startActivity(BindedVehiclesActivity.newIntent());
        // The settings screen closes after opening the bound-vehicles list, so going back from
        // that list does not return here.
        finish();
    }

    @OnClick(R.id.profile_setting)
    void clickProfile() {
        startActivity((new Intent(GlobalContext.getGlobalContext(), MyProfileActivity.class)));
    }

    @OnClick(R.id.power_state_life)
    void clickBatterySetting() {
        startActivity(PowerStateActivity.newIntent());
    }

    @OnClick(R.id.geofence_setting_item)
    void clickGeofence() {
        startActivity(GeofenceSettingActivity.newIntent());
    }

    @OnClick(R.id.vehicle_lock_item)
    void clickVehicleLock() {
        // The remote control talks to the selected vehicle's controller over BleService.
        BindedVehicle vehicle = VehicleUtils.getCurrentSelectedVehicle();
        Intent intent = new Intent(SettingActivity.this, VehicleLockActivity.class);
        // When no vehicle is selected the lock screen still opens, with a null DeviceID extra.
        intent.putExtra("DeviceID", vehicle == null ? null : vehicle.controllerId);
        startActivity(intent);
    }

    @OnClick(R.id.device_status_item)
    void clickDeviceStatus() {
        startActivity(new Intent(SettingActivity.this, DeviceStatusActivity.class));
    }

    @OnClick(R.id.vehicle_mode_item)
    void clickVehicleMode() {
        startActivity(VehicleModeActivity.newIntent());
    }

    @OnClick(R.id.message_item)
    void clickMessage() {
        startActivity(new Intent(SettingActivity.this, MessageActivity.class));
    }

    @OnClick(R.id.follow_us_item)
    void clickFollowUs() {
        startActivity(FollowUsActivity.newIntent());
    }

    @OnClick(R.id.about_item)
    void clickAbout() {
        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
    }

    @OnClick(R.id.manage_card)
    void clickCard() {
        Intent intent = new Intent(SettingActivity.this, OtherServiceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_back)
    void clickBack() {
        finish();
    }

}
