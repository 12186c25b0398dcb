/*
 * Shows the vehicle status tab: battery level and remaining range, today's distance and power
 * cost, and an embedded map. Data arrives through EventBus main-thread events after VehicleUtils
 * fetches it. fetchVehicleStatus requests cloud status only when the Bluetooth service is missing
 * or its state isn't 2, and requests riding stats on every call. A Handler-driven runnable repeats
 * that fetch every 15 seconds, started and stopped by hidden-state changes and FirstTabShowEvent
 * and stopped on destroy. A low-battery dialog appears only when more than twelve hours have
 * passed since the last one, tracked in LocalStorage.
 */
package com.fenvitec.yadea.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bleyadeasmartbikelib.BleService;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fenvitec.tboard.util.NumberUtils;
import com.fenvitec.tboard.util.ToastTool;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.BlueToothOpenEvent;
import com.fenvitec.yadea.event.FetchTodayEvent;
import com.fenvitec.yadea.event.FetchVehicleLocEvent;
import com.fenvitec.yadea.event.FetchVehicleRTStatusEvent;
import com.fenvitec.yadea.event.FirstTabShowEvent;
import com.fenvitec.yadea.ui.activity.DriveStatActivity;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.ui.activity.PowerStateActivity;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import de.greenrobot.event.EventBus;

public class VehicleStatusFragment extends Fragment {
    private final String TAG = VehicleStatusFragment.class.getSimpleName();

    @Bind(R.id.today_vehicle_status_value)
    TextView mTvTodayVehicleStatusValue;
    @Bind(R.id.power_remain_value)
    TextView mTvPowerRemainValue;
    @Bind(R.id.power_remain_icon)
    ImageView mImgBattery;
    @Bind(R.id.total_distance_value)
    TextView mTvRestDistanceValue;
    @Bind(R.id.total_distance_icon)
    ImageView mImgBatteryRestDistance;
    @Bind(R.id.today_weather_value)
    TextView mTvTodayWeather;
    @Bind(R.id.today_weather_icon)
    ImageView mImgTodayWeatherIcon;
    @Bind(R.id.search_icon)
    ImageView mImgSearchIcon;
    @Bind(R.id.drive_distance_value)
    TextView mTvTodayDistanceValue;
    @Bind(R.id.power_cost_value)
    TextView mTvTodayPowerCostValue;

    View mRootView;

    /**
     * initVehicleRTStatusInfo shows these before any FetchVehicleRTStatusEvent arrives.
     * DEFAULT_POWER_LOST is passed as the battery percent and TOTAL_LONG as the range, so both
     * read 100.
     */
    private final int TOTAL_LONG = 100;
    private final int DEFAULT_POWER_LOST = 100;
    private boolean mVehicleGood = true;
    private BasicMapFragment mMapFragment;
    /**
     * A Handler built without a Looper argument binds to the looper of the thread constructing the
     * fragment, and the runnable is executed there.
     */
    private Handler mHandler = new Handler();
    /**
     * The runnable re-posts itself 15000 ms after each run. One startTimer gives a fetch right
     * away and another every 15 s until stopTimer removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fetchVehicleStatus();
            mHandler.postDelayed(this, 15000);
        }
    };
    private BleService bleService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_info, null);
        ButterKnife.bind(this, view);
        mRootView = view;
        initMap(view);
        // The service is read here once and again only in OnClickasdf; fetchVehicleStatus uses
        // whichever instance was stored last.
        bleService = ((MainActivity) getActivity()).getBleService();

        // The guard keeps a second onCreateView on the same instance from registering twice, which
        // greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    /**
     * Hiding the tab stops polling. Showing it again fetches at once and restarts the 15 s cycle.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            stopTimer();
        } else {
            startTimer();
        }
    }

    @Override
    public void onDestroy() {
        // Removes pending posts so the handler does not call fetchVehicleStatus after the fragment
        // is destroyed.
        stopTimer();
        super.onDestroy();
    }

    /**
     * EventBus calls onEventMainThread handlers on the main thread, so each handler here can
     * update views directly.
     */
    public void onEventMainThread(BlueToothOpenEvent e) {
        Log.d(TAG, "OnEvent BlueToothOpenEvent");
        initVehicleRTStatusInfo();
    }

    public void onEventMainThread(FetchVehicleRTStatusEvent e) {
        Log.d(TAG, "OnEvent FetchVehicleRTStatusEvent");
        // The displayed values come from the event, but the alarm check that follows reads
        // VehicleUtils.vehicleBean.batteryRest, not e.soc.
        setVehicleRTStatusInfo(true, e.soc, e.strRemainingMileage);
        showLowBatteryAlarm();
    }

    public void onEventMainThread(FetchVehicleLocEvent e) {
        Log.d(TAG, "OnEvent FetchVehicleLocEvent");
        if (mMapFragment != null) {
            mMapFragment.drawVehicleMarker();
        }
    }

    /**
     * The event's fields are not read; today's figures come from VehicleUtils.vehicleBean.
     */
    public void onEventMainThread(FetchTodayEvent e) {
        Log.d(TAG, "OnEvent FetchVehicleLocEvent");
        setTodayStatData();
    }

    public void onEventMainThread(FirstTabShowEvent event) {
        if (event.isShow) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After binding, the status views are reset to the default figures, so they read 100 until
        // real data arrives.
        initVehicleRTStatusInfo();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // On true, this fetches location and status once, independently of the 15 s timer.
        if (menuVisible) {
            LogUtils.d(TAG, "menu visibility");
            initVehicleLocation();
            fetchVehicleStatus();
        } else {
            LogUtils.d(TAG, "menu not visibility");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onCreateView, so no event handler runs
        // against views of a destroyed layout.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }

    private void initVehicleRTStatusInfo() {
        setVehicleRTStatusInfo(mVehicleGood, DEFAULT_POWER_LOST, TOTAL_LONG);
    }

    private void setTodayStatData() {
        setTodayStat(NumberUtils.getAllMile(VehicleUtils.vehicleBean.todayDistance),
                NumberUtils.formatNumber((float) VehicleUtils.vehicleBean.todayCost));
    }

    // 直连 和 云
    private void fetchVehicleStatus() {
        // 2 = connected
        if (bleService == null || bleService.mConnectionState != 2) {
            ToastTool.showDebugMessage("车辆状态云接口");
            VehicleUtils.fetchVehicleStatusByCloud();
        }
        VehicleUtils.fetchVehicleRidingStat();
    }

    // 车辆状态
    private void setVehicleRTStatusInfo(boolean isGood, int batteryRest, float restDistance) {
        // Battery shows as a bare integer, for example 100 becomes "100". Both images are chosen
        // from batteryRest, including the range icon.
        mTvPowerRemainValue.setText(String.valueOf(batteryRest + ""));
        VehicleUtils.setBatteryImage(mImgBattery, batteryRest);
        mTvRestDistanceValue.setText(String.valueOf(NumberUtils.formatNumber(restDistance)));
        VehicleUtils.setMileageImage(mImgBatteryRestDistance, batteryRest);
    }

    private void setTodayStat(String dist, String power) {
        mTvTodayDistanceValue.setText(dist);
        mTvTodayPowerCostValue.setText(power);
    }

    private void initMap(View parentView) {
        // The tag lookup reuses an existing map fragment when the view is recreated instead of
        // adding a second one. The first time, the fragment replaces the container's contents and
        // the transaction goes on the back stack.
        FragmentTransaction ftx = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("MapFragment");
        if (fragment == null) {
            mMapFragment = BasicMapFragment.newInstance(false, false);
            fragment = mMapFragment;
            ftx.replace(R.id.vehicle_status_map_container, fragment, "MapFragment");
            ftx.addToBackStack(null);
            ftx.commit();
        } else {
            mMapFragment = (BasicMapFragment) fragment;
            ftx.show(fragment).commit();
        }
    }

    private void initVehicleLocation() {
        VehicleUtils.fetchVehicleLocation(null);
    }

    @OnClick({R.id.search_icon})
    public void onClickSearch(View view) {
        ((MainActivity) getActivity()).changeFirstTab(true);
    }


    @OnClick(R.id.total_distance_icon)
    public void onClickMile(View v) {
        startActivity(DriveStatActivity.newIntent(0));
    }

    @OnClick(R.id.power_remain_value)
    void onClickBatterStatus() {
        startActivity(PowerStateActivity.newIntent());
    }

    @OnClick({R.id.history_data_txt, R.id.history_data_img})
    void onClickHistoryData() {
        startActivity(DriveStatActivity.newIntent(1));
    }

    private boolean mBatteryAlertDisplayed;

    private void showLowBatteryAlarm() {
        int lowBattery = LocalStorage.getBatteryAlertLevel();
        long lastAlarmTimeStamp = LocalStorage.getAlarmTimeStamp();
        long currenTime = System.currentTimeMillis();
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, which is twelve hours; the product fits in int
        // before widening to long.
        long intervalTimeMillis = 12 * 60 * 60 * 1000;

        // For example, with level 20, battery 15 and the last alarm 13 hours ago, the dialog shows
        // and the timestamp resets to now; at 11 hours nothing shows. Battery equal to the level
        // also triggers the alert.
        if (VehicleUtils.vehicleBean.batteryRest <= lowBattery && (currenTime - lastAlarmTimeStamp > intervalTimeMillis)) {
            // The timestamp is saved before the dialog opens, so another status event inside the
            // window does not open a second one.
            LocalStorage.setAlarmTimeStamp(currenTime);
            mBatteryAlertDisplayed = true;
            final NormalDialog dialog = new NormalDialog(getContext());
            // The level is formatted into the string resource, and a percent sign is appended
            // after it.
            dialog.content(getString(R.string.battery_remain_lower_than, lowBattery) + "%").btnNum(1).btnText(getString(R.string.ok)).show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            });
        }
    }

    private void startTimer() {
        // A delay of 0 runs the first fetch on the handler's next loop pass.
        mHandler.postDelayed(runnable, 0);
    }

    private void stopTimer() {
        // removeCallbacks drops every pending post of this runnable, including duplicates from
        // repeated starts.
        mHandler.removeCallbacks(runnable);
    }

    @Bind(R.id.enenene)
    Button enenen;

    @OnClick(R.id.enenene)
    void OnClickasdf() {
        // The service is re-read from MainActivity on each tap. setAlarm(9) is sent only at
        // connection state 2; otherwise the tap does nothing.
        bleService = ((MainActivity) getActivity()).getBleService();
        // 2 = connected
        boolean enable = bleService != null &&
                (bleService.mConnectionState == 2);
        if (enable) {
            bleService.setAlarm(9);
        }
    }
}
