/*
 * Drives the vehicle lock screen over Bluetooth. onCreate draws the lock and engine buttons from
 * VehicleUtils' static flags, registers with EventBus and for local GATT broadcasts, and binds
 * BleService. When the service connects, getLockStatus uses a vehicle snapshot younger than five
 * seconds, connects the device under a 13-second timeout, or queries the bike state. The buttons
 * send setAlarm commands only while mConnectionState is 2, and they redraw at once by writing the
 * static flags. Vehicle-state events correct those flags, a nonzero speed blocks the lock and
 * engine buttons, and a handler polls status every second while the screen is resumed.
 */
package com.fenvitec.yadea.ui.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ToastUtils;

import com.example.bleyadeasmartbikelib.BleService;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.event.KeyChangedEvent;
import com.fenvitec.yadea.event.SpeedFetchEvent;
import com.fenvitec.yadea.event.VehicleStateEvent;
import com.fenvitec.yadea.utils.DialogUtils;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;

import de.greenrobot.event.EventBus;

public class VehicleLockActivity extends ActivityBase {
    String TAG = VehicleLockActivity.class.getSimpleName();

    @Bind(R.id.vehicle_lock)
    ImageView mImgLock;
    @Bind(R.id.vehicle_alarm)
    ImageView mImgAlarm;
    @Bind(R.id.vehicle_engine)
    ImageView mImgEngine;
    @Bind(R.id.asdfa1)
    TextView afd1;
    @Bind(R.id.asdfa2)
    TextView afd2;
    private ProgressDialog dialog;
    private String deviceID;
    private LocalBroadcastManager manager;
    private BleReceiver blereceiver;
    private BleService bleService;
    private Handler handler = new Handler();
    private BleService.LocalBinder binder;
    /**
     * Set by SpeedFetchEvent: true for any nonzero speed. While it is true, startEngine and
     * setLocked show a toast instead of acting.
     */
    private boolean HasSpeed=false;
    /**
     * Connection timeout of 13 seconds in 1-second ticks; the ticks only log. It starts together
     * with connectDevice, and every GATT broadcast cancels it. So onFinish runs only when no
     * broadcast arrived in time, and even then it shows the error dialog only if a progress dialog
     * exists.
     */
    private CountDownTimer timer = new CountDownTimer(13000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("VehicleLock", "连接倒计时" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            if (dialog != null) {
                dialog.dismiss();
                showBluetoothErrorMessage();
            }
        }
    };
    /**
     * getLockStatus is called only from onServiceConnected, so bleService is set before the first
     * state check. onServiceDisconnected clears only binder, which leaves bleService holding its
     * last reference.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (BleService.LocalBinder) service;
            bleService = binder.getService();
            getLockStatus();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };
    /**
     * Click throttle shared by the engine, lock and alarm buttons. mLastClickTime holds the
     * elapsedRealtime of the last accepted click, and mButtonClicked marks an operation as still
     * in progress.
     */
    private long mLastClickTime = 0;
    private boolean mButtonClicked = false;
    private boolean mMessageKeyInsideShowed = false;
    private Handler mHandler = new Handler();
    private static int delay = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_lock);
        ButterKnife.bind(this);
        deviceID = getIntent().getStringExtra("DeviceID");

        // The buttons are drawn from the static flags right away, so the screen shows the last
        // known state before the service connects.
        initLockStatusView();
        initEngineStatusView();
        manager = LocalBroadcastManager.getInstance(this);
        blereceiver = new BleReceiver();
        Drawable alramDrawable = getResources().getDrawable(R.drawable.selector_button_alarm);
        mImgAlarm.setImageDrawable(alramDrawable);
        // The isRegistered check avoids registering twice with the default EventBus. onDestroy
        // makes the same check before unregistering.
        if (!EventBus.getDefault().isRegistered(VehicleLockActivity.this)) {
            EventBus.getDefault().register(VehicleLockActivity.this);
        }
        //注册广播接收器
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_DISCONNECTED");
        intentfilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_CONNECTED");
        intentfilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_SERVICES_DISCOVERED");
        manager.registerReceiver(blereceiver, intentfilter);

        Intent bindintent = new Intent(VehicleLockActivity.this, BleService.class);
        bindService(bindintent, connection, BIND_AUTO_CREATE);
    }

    /**
     * 获取机车状态
     */
    private void getLockStatus() {

        // A snapshot timestamped less than 5000 ms ago is used as it is. For example, a timestamp
        // 3000 ms old only redraws the buttons from the static flags, while one 6000 ms old falls
        // through to the connection checks.
        if ((System.currentTimeMillis() - VehicleUtils.vehicleBean.timestamp < 5000)) {
            initLockStatusView();
            initEngineStatusView();
        } else {
            // With mConnectionState 0, the device is connected behind a progress dialog. With 2,
            // the bike is queried directly. Any other state does nothing here.
            if (bleService.mConnectionState == 0) {
                //开启dialog
                dialog = DialogUtils.createProgressDialog(getString(R.string.connecting_ble_wait), this);
                dialog.show();
                //判断蓝牙是否开启
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // If Bluetooth is off, the enable request returns with request code 1 to
                // onActivityResult, which then starts the timer and connects.
                if (adapter.isEnabled()) {
                    timer.start();
                    bleService.connectDevice(deviceID);
                } else {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 1);
                }
            } else if (bleService != null & bleService.mConnectionState == 2) {
                //此时已连接
                bleService.queryBikeState(1);
                // Query 4 is posted 200 ms after query 1 instead of being sent right after it.
                // BleReceiver sends the same pair after service discovery.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.queryBikeState(4);
                    }
                }, 200);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK leads to a connection. A refusal or any other request
        // code closes the progress dialog and shows both the error dialog and a toast.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //用户点击了开启
                {
                    // The timer starts together with the connect, so a device that never answers
                    // still ends in the error dialog after 13 seconds.
                    timer.start();
                    bleService.connectDevice(deviceID);
                }
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showBluetoothErrorMessage();
                Toast.makeText(this, "请开启蓝牙，连接设备", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
            showBluetoothErrorMessage();
            Toast.makeText(this, "请开启蓝牙，连接设备", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 初始化锁状态
     */
    private void initLockStatusView() {
        Drawable lock = getResources().getDrawable(R.drawable.selector_button_lock);
        Drawable unlock = getResources().getDrawable(R.drawable.selector_button_unlock);
        // When mLocked is true the button shows the unlock drawable, so it offers the opposite
        // action. initEngineStatusView follows the same rule with the stop and start drawables.
        if (VehicleUtils.mLocked) {
            mImgLock.setImageDrawable(unlock);
        } else {
            mImgLock.setImageDrawable(lock);
        }

    }

    /**
     * 初始化按钮状态
     */
    private void initEngineStatusView() {
        Drawable stop = getResources().getDrawable(R.drawable.selector_button_engine_stop);
        Drawable start = getResources().getDrawable(R.drawable.selector_button_engine_start);
        if (VehicleUtils.mEngineStart) {
            mImgEngine.setImageDrawable(stop);
        } else {
            mImgEngine.setImageDrawable(start);
        }
    }

    /**
     * 改变锁状态VIEW
     *
     * @param locked
     */
    private void changeLockStatusView(boolean locked) {
        // Both change methods write the static flag before redrawing, because the init methods
        // read only VehicleUtils and take no argument.
        VehicleUtils.mLocked = locked;
        initLockStatusView();
    }

    /**
     * 改变启动按钮状态VIEW
     *
     * @param started
     */
    private void changeEngineStatusView(boolean started) {
        VehicleUtils.mEngineStart = started;
        initEngineStatusView();
    }

    /**
     * 点击启动
     */
    @OnClick(R.id.vehicle_engine)
    void startEngine() {
        // While the last SpeedFetchEvent reported a nonzero speed, the engine cannot be toggled
        // and only a toast appears.
        if(HasSpeed==false){
            LogUtils.d(TAG, ">> engine" + VehicleUtils.mEngineStart);
            // Throttle shared with setLocked and setAlarm. An in-progress mark older than 6000 ms
            // is cleared, a click within 1000 ms of the last accepted one is dropped, and a
            // pending mark blocks the click. Example: if a click at 0 ms finds the state is not 2,
            // mButtonClicked stays true. A click at 3000 ms is then refused, and one at 7000 ms
            // clears the mark and goes through.
            if ((SystemClock.elapsedRealtime() - mLastClickTime > 6000) && mButtonClicked) {
                LogUtils.d(TAG, ">> power click overtime");
                mButtonClicked = false;
            }
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                LogUtils.d(TAG, ">> power click too short");
                return;
            }

            if (mButtonClicked) {
                LogUtils.d(TAG, ">> power click too short, the last operation has not completed yet");
                return;
            }
            // The timestamp and mark are set before the connection check, so a click that sends
            // nothing still counts as accepted.
            mLastClickTime = SystemClock.elapsedRealtime();
            mButtonClicked = true;
            // The command depends on the static engine flag, not on a fresh reading. With the flag
            // false, 4 is sent and the buttons switch to engine-started and unlocked at once,
            // before any VehicleStateEvent confirms it.
            if (!VehicleUtils.mEngineStart && bleService != null) {
                if (bleService.mConnectionState == 2) {
                    bleService.setAlarm(4);
                    // The in-progress mark is released right after sending, without waiting for a
                    // reply.
                    setButtonClicked(false);
                    changeEngineStatusView(true);
                    changeLockStatusView(false);
                    Log.e("asf----", "启动了");
                }
            } else if (bleService != null && bleService.mConnectionState == 2) {
                // Command 1 stops the engine and locks, like the start only while connected.
                bleService.setAlarm(1);
                setButtonClicked(false);
                changeEngineStatusView(false);
                changeLockStatusView(true);
                Log.e("asf----", "关闭了");
            }
        }else {
            ToastUtils.show (this, "车辆行驶中，不可操作");
        }


    }

    /**
     * Every call of this setter, and every direct access to mButtonClicked in this class, comes
     * from a click handler or a main-thread event callback.
     */
    private synchronized void setButtonClicked(boolean clicked) {
        mButtonClicked = clicked;
    }

    /**
     * 点击锁车
     */
    @OnClick(R.id.vehicle_lock)
    void setLocked() {
        // When the engine flag is set, locking is refused and the engine-started dialog appears.
        // This happens before the throttle runs, so the refusal does not update mLastClickTime.
        if(HasSpeed==false) {
            LogUtils.d(TAG, ">> lock");
            if (VehicleUtils.mEngineStart) {
                showEngineStartErrorMessage();
            } else {
                if ((SystemClock.elapsedRealtime() - mLastClickTime > 6000) && mButtonClicked) {
                    LogUtils.d(TAG, ">> lock click overtime");
                    mButtonClicked = false;
                }

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    LogUtils.d(TAG, ">> lock click too short");
                    return;
                }

                if (mButtonClicked) {
                    LogUtils.d(TAG, ">> lock click too short, the last operation has not completed yet");
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                mButtonClicked = true;
                // With the lock flag false, 1 is sent and the button redraws as locked
                // immediately. startEngine sends the same 1 when it turns the engine off.
                if (!VehicleUtils.mLocked && bleService != null) {
                    if (bleService.mConnectionState == 2) {
                        bleService.setAlarm(1);
                        setButtonClicked(false);
                        changeLockStatusView(true);
                    }
                } else if (bleService != null && bleService.mConnectionState == 2) {
                    // Command 2 unlocks, like the lock only while connected.
                    bleService.setAlarm(2);
                    setButtonClicked(false);
                    changeLockStatusView(false);
                }
            }
        }else {
            ToastUtils.show (this, "车辆行驶中，不可操作");
        }

    }

    /**
     * 点击警报
     */
    @OnClick(R.id.vehicle_alarm)
    void setAlarm() {
        // The alarm button checks the connection first, so a click while the state is not 2
        // neither runs the throttle nor changes mLastClickTime. No speed check applies here.
        if (bleService != null && bleService.mConnectionState == 2) {
            LogUtils.d(TAG, ">> alarm");
            if ((SystemClock.elapsedRealtime() - mLastClickTime > 6000) && mButtonClicked) {
                LogUtils.d(TAG, ">> alarm click overtime");
                mButtonClicked = false;
            }
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                LogUtils.d(TAG, ">> alarm click too short");
                return;
            }

            if (mButtonClicked) {
                LogUtils.d(TAG, ">> alarm click too short, the last operation has not completed yet");
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            mButtonClicked = true;
            // Command 3 changes no flag and no view, so nothing on screen reflects it.
            bleService.setAlarm(3);
            setButtonClicked(false);
        }
    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.img_back)
    void onBackClick() {
        finish();
    }

    /**
     * activity 屏幕可见
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Polling runs only between onResume and onPause.
        startTimer();
    }

    /**
     * activity 屏幕不可见
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    /**
     * activity摧毁
     */
    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate. The connection timer is cancelled so that onFinish cannot
        // show a dialog after destruction. Then the service and the local receiver are unbound and
        // the button drawables are dropped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        timer.cancel();
        unbindService(connection);
        //注销广播接收器
        manager.unregisterReceiver(blereceiver);
        mImgLock.setImageDrawable(null);
        mImgEngine.setImageDrawable(null);
        super.onDestroy();
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 钥匙状态发生变化的事件接收器
     *
     * @param event
     */

    public void onEventMainThread(KeyChangedEvent event) {
        // With the key inside, the key dialog appears at most once per activity instance, tracked
        // by mMessageKeyInsideShowed. Otherwise both buttons are redrawn from the current static
        // flags.
        if (VehicleUtils.mKeyInSide) {
            if (!mMessageKeyInsideShowed) {
                showKeyInsideMessage();
                mMessageKeyInsideShowed = true;
            }
        } else {
            Log.d(TAG, "OnEvent KeyChangeEvent");
            initEngineStatusView();
            initLockStatusView();
        }
    }

    /**
     * Maps the reported state onto the static flags. State 1 sets locked with the engine off, 2
     * sets unlocked with the engine off, 4 sets unlocked with the engine on, and 14 turns the
     * engine off and leaves the lock flag alone. Each of these four also releases the click mark.
     * Any other state only updates the afd2 text.
     */
    public void onEventMainThread(VehicleStateEvent event) {
        Log.e("Vehicle-车辆状态", event.State+"");
        // afd2 shows every reported state, while afd1 shows only states 1 and 2.
        afd2.setText(event.State+"");
        if (event.State == 1) {
            afd1.setText(event.State+"");
            setButtonClicked(false);
            changeLockStatusView(true);
            changeEngineStatusView(false);
        } else if (event.State == 2) {
            afd1.setText(event.State+"");
            setButtonClicked(false);
            changeLockStatusView(false);
            changeEngineStatusView(false);
        } else if (event.State == 4) {
            afd2.setText(event.State+"");
            setButtonClicked(false);
            changeEngineStatusView(true);
            changeLockStatusView(false);
        } else if (event.State == 14) {
            afd2.setText(event.State+"");
            setButtonClicked(false);
            changeEngineStatusView(false);
        }

    }

    private void startTimer() {
        mHandler.postDelayed(runnable, delay);
    }

    private void stopTimer() {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Each run requests a Bluetooth status fetch from VehicleUtils with a null argument and then
     * reposts itself. One post from startTimer therefore keeps a 1000 ms cycle going until
     * stopTimer removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            VehicleUtils.fetchVehicleStatusByBle(null);
            mHandler.postDelayed(this, delay);
        }
    };

    /**
     * 显示钥匙在车内状态
     */
    private void showKeyInsideMessage() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(getString(R.string.key_inside)).btnNum(1).btnText(getString(R.string.ok)).show();
        // The single button leaves the screen through onBackPressed, which here also calls finish.
        // showBluetoothErrorMessage uses the same button behaviour.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                VehicleLockActivity.this.onBackPressed();
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示蓝牙连接不上的提示
     */
    private void showBluetoothErrorMessage() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(getString(R.string.ble_error)).btnNum(1).btnText(getString(R.string.ok)).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                VehicleLockActivity.this.onBackPressed();
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示车辆已启动
     */
    private void showEngineStartErrorMessage() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(getString(R.string.engine_has_started_error)).btnNum(1).btnText(getString(R.string.ok)).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // This button only dismisses the dialog. Cancelling the connection timer also
                // stops a pending timeout from showing the Bluetooth error dialog later.
                VehicleLockActivity.this.timer.cancel();
                dialog.dismiss();
            }
        });
    }

    private class BleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every branch cancels the connection timer first, so its timeout cannot fire once a
            // GATT result has arrived.
            switch (intent.getAction()) {

                case "com.example.bleyadeasmartbikelib.ACTION_GATT_CONNECTED": {
                    timer.cancel();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
                case "com.example.bleyadeasmartbikelib.ACTION_GATT_DISCONNECTED": {
                    timer.cancel();
                    // A disconnect shuts down the service's connection and shows the error dialog,
                    // whose button leaves the screen.
                    bleService.disconnect();
                    bleService.close();
                    showBluetoothErrorMessage();
                }
                break;
                case "com.example.bleyadeasmartbikelib.ACTION_GATT_SERVICES_DISCOVERED": {
                    timer.cancel();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Querying waits for service discovery rather than the connect broadcast, and
                    // repeats the 1-then-4 pair used in getLockStatus.
                    bleService.queryBikeState(1);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bleService.queryBikeState(4);
                        }
                    }, 200);
                }
                break;
            }
        }
    }

    /**
     * 接收车速
     * @param event
     */
    public void onEventMainThread(SpeedFetchEvent event) {
        if (event.speed == 0) {
            HasSpeed = false;
        } else {
            HasSpeed=true;
        }
    }
  @OnClick(R.id.open_sit)
  void OnClickOpen(){
        // Sends command 9 only while mConnectionState is 2. It skips both the click throttle and
        // the speed check.
        if(bleService!=null&& bleService !=null &&bleService.mConnectionState==2)
        bleService.setAlarm(9);
    }

}
