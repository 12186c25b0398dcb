/*
 * Shows and edits a battery alert: whether it is on and the charge level that sets it off. The
 * screen also shows a battery exchange count taken from VehicleUtils.vehicleBean. On create, the
 * stored setting is fetched through VehicleUtils and shown. After that, toggling the switch or
 * picking a level in the dialog sends the switch state and the level kept in LocalStorage through
 * VehicleUtils.setBatterySetting. LocalStorage carries the level from the dialog to the send, and
 * the switch itself holds the on/off state.
 */
package com.fenvitec.yadea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import java.util.ArrayList;

public class PowerStateActivity extends ActivityBase {
    String TAG = PowerStateActivity.class.getSimpleName();

    @Bind(R.id.battery_alarm_enabled)
    SwitchButton mBatteryAlarmSwitchButton;
    @Bind(R.id.battery_alarm_setting_value)
    TextView mTvSettingBatteryValue;
    @Bind(R.id.battery_exchange_counter)
    TextView mTvExchangeCounter;
    @Bind(R.id.img_back)
    ImageView mImgBack;

    /**
     * Built on GlobalContext's context, so callers without an activity at hand can still get the
     * intent.
     */
    public static Intent newIntent() {
        return new Intent(GlobalContext.getGlobalContext(), PowerStateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_state);
        ButterKnife.bind(this);

        // The fetched setting arrives after the switch listener is attached, so showing it writes
        // it back once (setBatteryAlarmUIData).
        initBatteryExchangeCounter();
        getBatteryAlarmSetting();
        mBatteryAlarmSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setBatteryAlarmSetting();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initBatteryExchangeCounter() {
        // Reads a field of the shared VehicleUtils.vehicleBean, which must already be set when
        // this screen opens.
        int count = VehicleUtils.vehicleBean.batteryExchangeCount;
        mTvExchangeCounter.setText(String.valueOf(count));
    }

    @OnClick(R.id.img_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.battery_exchange_counter)
    void showBatteryHistory() {

    }

    @OnClick(R.id.battery_alarm_setting_value)
    void showSettingValueDialog() {
        final ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();
        int[] mValues = new int[]{10, 20, 30, 40, 50, 60, 70, 80, 90};
        String[] mStringItems = new String[]{"10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%"};

        for (String item : mStringItems) {
            mMenuItems.add(new DialogMenuItem(item, R.drawable.checkbox));
        }
        final NormalListDialog dialog = new NormalListDialog(this, mMenuItems);
        dialog.title("请选择")
                .layoutAnimation(null).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvSettingBatteryValue.setText(mMenuItems.get(position).mOperName);
                // The level comes from the row index, not the label. Row 0 gives 10 and row 8
                // gives 90, matching the labels 10% to 90%.
                int settingBatteryValue = (position + 1) * 10;
                LocalStorage.setBatteryAlertLevel(settingBatteryValue);
                // Sent right away with the switch's current state, so a new level is pushed even
                // while the alert is off.
                setBatteryAlarmSetting();
                dialog.dismiss();
            }
        });
    }

    private void getBatteryAlarmSetting() {
        VehicleUtils.getBatterySetting(new VehicleUtils.FetchBatteryAlarmSettingCallback() {
            @Override
            public void onResult(boolean success, boolean enabled, int level) {
                LogUtils.d(TAG, ":" + enabled + level);
                setBatteryAlarmUIData(enabled, level);
            }
        });
    }

    private void setBatteryAlarmUIData(boolean enabled, int level) {
        // The level is stored first: a change of the switch here triggers setBatteryAlarmSetting,
        // which then writes back the fetched level, not the one this phone kept.
        LocalStorage.setBatteryAlertLevel(level);
        mBatteryAlarmSwitchButton.setChecked(enabled);
        mTvSettingBatteryValue.setText(String.valueOf(level) + "%");
    }

    private void setBatteryAlarmSetting() {
        int soc = LocalStorage.getBatteryAlertLevel();
        final boolean status = mBatteryAlarmSwitchButton.isChecked();
        // Both values are read at send time. For example, with the switch on and 30% just picked,
        // the call sends level 30 with status true.
        VehicleUtils.setBatterySetting(new VehicleUtils.OnResultListener() {
            @Override
            public void onResult(boolean success) {

            }
        }, soc, status);
    }
}
