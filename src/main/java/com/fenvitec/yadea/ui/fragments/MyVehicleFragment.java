/*
 * Shows the bound vehicle's ride totals and today's figures, the battery exchange count and a
 * self-check entry. The figures come from the shared VehicleUtils.vehicleBean. The fragment asks
 * VehicleUtils to fetch riding stats on creation and whenever it is shown again, and it fills the
 * labels when a FetchTodayEvent arrives through EventBus, which it subscribes to in onCreateView.
 * Self-check is a two-step exchange: a tap while Bluetooth is connected sends a state query and
 * sets PageisShow. The next VehicleStateEvent then either opens the self-check screen with the
 * number collected by VehicleError or shows a power-on prompt.
 */
package com.fenvitec.yadea.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bleyadeasmartbikelib.BleService;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fenvitec.tboard.util.NumberUtils;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.FetchTodayEvent;
import com.fenvitec.yadea.event.VehicleStateEvent;
import com.fenvitec.yadea.selfcheck.VehicleSelfCheckActivity;
import com.fenvitec.yadea.ui.activity.DriveStatActivity;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import de.greenrobot.event.EventBus;

public class MyVehicleFragment extends Fragment implements MainActivity.VehicleErrorMsg {
    private final String TAG = MyVehicleFragment.class.getSimpleName();
    private BleService bleService;
    /**
     * Set from the vehicle's reply in VehicleError, reset to 0 whenever visibility changes, and
     * handed to the self-check screen.
     */
    private int errorNmber = 0;
    @Bind(R.id.my_vehicle_total_distance_value)
    TextView mTvTotalRideDistance;
    @Bind(R.id.my_vehicle_total_time_value)
    TextView mTvTotalTimeValue;
    @Bind(R.id.my_vehicle_rank_value)
    TextView mTvRankValue;
    @Bind(R.id.my_vehicle_ride_distance)
    TextView mTvTodayRideDistance;
    @Bind(R.id.my_vehicle_ride_time)
    TextView mTvTodayRideTime;
    @Bind(R.id.my_vehicle_battery_exchange_history)
    TextView mTvBatteryExchangeHistory;
    @Bind(R.id.my_vehicle_self_check)
    TextView mTvSelfCheck;
    @Bind(R.id.my_vehicle_total_stat_image)
    RelativeLayout mTotalRideStat;
    /**
     * True only between a self-check tap and the next VehicleStateEvent, so other state events do
     * not open the self-check screen.
     */
    private boolean PageisShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_vehicle, null);
        ButterKnife.bind(this, view);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The labels show zero until fetched data arrives.
        resetData();
        fetchVehicleRidingStat();
        // Cached here and refreshed in onHiddenChanged; the cast requires the host activity to be
        // MainActivity.
        bleService = ((MainActivity) getActivity()).getBleService();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        setBatteryCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The service is fetched again on every show or hide, and errorNmber is cleared so an old
        // self-check result is not reused.
        bleService = ((MainActivity) getActivity()).getBleService();
        errorNmber = 0;
        if (!hidden) {
            fetchVehicleRidingStat();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void fetchVehicleRidingStat() {
        VehicleUtils.fetchVehicleRidingStat();
    }

    @OnClick(R.id.my_vehicle_battery_exchange_history_area)
    void onClickHistory() {
    }

    /**
     * 点击跳转车辆自检界面
     *
     * @param btn
     */
    @OnClick(R.id.device_status_area)
    public void onClickSelfCheck(View btn) {
        LogUtils.d(TAG, "OnClickSelfCheck");

        boolean isConnected = bleService != null;
        // A null service counts as disconnected, and the && keeps mConnectionState from being read
        // on null.
        isConnected = isConnected && bleService.mConnectionState == 2;
        if (isConnected) {
            PageisShow = true;
            bleService.queryBikeState(0x4);
        } else {
            new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("车辆开机并连接蓝牙后才能进行自检！").setPositiveButton("确定", null).show();
        }
    }

    public void onEventMainThread(FetchTodayEvent event) {
        Log.d(TAG, "OnEvent FetchTodayEvent");
        setTotalTodayData();
    }

    private void setTotalTodayData() {
        float totalDistance = VehicleUtils.vehicleBean.totalMileage / 1000.0F;
        // Stored times are divided by 1000 * 60 * 60, so 5,400,000 becomes 1.5; distances are
        // divided by 1000.
        float totalTime = VehicleUtils.vehicleBean.totalTime / 1000.0F / 60.0F / 60.0F;

        float todayDistance = VehicleUtils.vehicleBean.todayDistance / 1000.0F;
        float todayTime = VehicleUtils.vehicleBean.todayTime / 1000.0F / 60.0F / 60.0F;

        setData(totalDistance, totalTime, todayDistance, todayTime);
    }

    private void setData(float totalDistance, float totalTime, float todayDistance, float todayTime) {
        mTvTotalRideDistance.setText(NumberUtils.formatNumber(totalDistance));
        mTvTotalTimeValue.setText(NumberUtils.formatNumber(totalTime));

        mTvTodayRideDistance.setText(NumberUtils.formatNumber(todayDistance));
        mTvTodayRideTime.setText(NumberUtils.formatNumber(todayTime));
    }

    private void setBatteryCount() {
        // Runs on every resume, so the count follows vehicleBean even when no event arrives.
        setBatteryExchangeCount(VehicleUtils.vehicleBean.batteryExchangeCount);
    }

    private void setBatteryExchangeCount(int count) {
        mTvBatteryExchangeHistory.setText(String.valueOf(count));
    }

    private void resetData() {
        setData(0, 0, 0, 0);
        setBatteryExchangeCount(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that a fragment destroyed without having registered does not try to
        // unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.my_vehicle_total_stat_image)
    void onClickStat() {
        startActivity(DriveStatActivity.newIntent(0));
    }

    /**
     * 获取车辆自检信息
     *
     * @param errorMsg
     */
    @Override
    public void VehicleError(byte[] errorMsg) {
        // Only a reply whose first byte is 0x04 and second byte is 0x01 updates errorNmber. It
        // takes byte 14, read as a signed byte, so such a reply needs at least 15 bytes.
        if (errorMsg[0] == 0x04) {
            Log.e("BleData", "0x04数据");
            if (errorMsg[1] == 0x01) {
                errorNmber = errorMsg[14];
            }
        }
    }

    public void onEventMainThread(VehicleStateEvent event) {
        if (PageisShow) {
            if (event.State == 4) {
                Intent i = new Intent(getActivity(), VehicleSelfCheckActivity.class);
                i.putExtra("ErrorNumber", errorNmber);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            } else {
                showEngineStartErrorMessage();
            }
        }
        // Cleared on every state event, so only the first event after a tap acts.
        PageisShow = false;
    }

    private void showEngineStartErrorMessage() {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.content("请先开机再进行车辆检测")
                .btnNum(1)
                .btnText(getString(R.string.ok))
                .show();
        // The listener is set after show, and its only job is to dismiss the single-button dialog.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }
}
