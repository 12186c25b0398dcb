/*
 * Lets the user view and change a smart light schedule over BLE: a start hour, an end hour and a
 * delay. onCreate binds the views, registers a local receiver for the BLE library's actions and
 * binds BleService. Matching 15-byte data broadcasts fill the two arc rings and the delay seek
 * bar. User drags relabel live and, on release, send the new value only while the service's
 * mConnectionState is 2. mBegin, mEnd and mDelay are shared by the incoming-data path and the
 * user-edit path.
 */
package com.fenvitec.yadea.my;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.bleyadeasmartbikelib.BleService;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.ui.view.ArcProgressStackView;
import com.fenvitec.yadea.utils.DialogUtils;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.rey.material.widget.Slider;

import java.util.ArrayList;

public class SmartLightActivity extends ActivityBase {
    private final String TAG = SmartLightActivity.class.getSimpleName();
    @Bind(R.id.smart_light_delay_seek)
    SeekBar mSeekBar;
    @Bind(R.id.smart_light_delay_value)
    TextView mDelayTime;
    @Bind(R.id.biglight)
    Slider mBigLight;

    @Bind(R.id.apsv)
    ArcProgressStackView mArcProgressStackView;
    @Bind(R.id.start_time)
    TextView mStartTime;
    @Bind(R.id.end_time)
    TextView mEndTime;

    private LocalBroadcastManager localBroadcastManager;
    private BleReceiver receiver;
    private Intent BLueService;
    private BleService bleService;
    private BleService.LocalBinder binder;
    private ProgressDialog progressDialog;
    /**
     * The last known open hour, close hour and delay, written both by device data and by user
     * edits. The ordering checks in onProgressFinished compare the open/close pair and treat 0 as
     * not set.
     */
    private int mBegin;
    private int mEnd;
    private int mDelay;
    private Handler handler = new Handler();

    /**
     * 环形动画第一个环
     */
    private final int INDEX_CIRCLE_START_TIME = 0;
    /**
     * 环形动画第二个环
     */
    private final int INDEX_CIRCLE_END_TIME = 1;

    public static Intent newIntent() {
        return new Intent(GlobalContext.getGlobalContext(), SmartLightActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_light);
        // Must follow setContentView, because it fills the @Bind fields used by everything below.
        // It throws if a required view id is missing from the layout.
        ButterKnife.bind(this);

        BLueService = new Intent(this, BleService.class);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new BleReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bleyadeasmartbikelib.DEVICE_DOES_NOT_SUPPORT_BLE");
        intentFilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_NOT_SMART_BIKE");
        intentFilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_DATA_AVAILABLE");

        localBroadcastManager.registerReceiver(receiver, intentFilter);
        // BIND_AUTO_CREATE creates the service if needed. bleService stays null until
        // onServiceConnected runs, so every send path checks it for null first.
        bindService(BLueService, connection, Context.BIND_AUTO_CREATE);

        initToolbar(R.string.smart_induction_light_setting);
        //真实环形动画进度实现
        String[] startColors = getResources().getStringArray(R.array.polluted_waves);
        String[] endColors = getResources().getStringArray(R.array.default_preview);
        String[] bgColors = getResources().getStringArray(R.array.medical_express);
        // Only the first two entries of each color array are read. Each array therefore needs at
        // least two entries, and each entry must be a string Color.parseColor accepts, or onCreate
        // throws.
        int[] mStartColors = new int[2];
        int[] mEndColors = new int[2];
        for (int i = 0; i < 2; i++) {
            mStartColors[i] = Color.parseColor(startColors[i]);
            mEndColors[i] = Color.parseColor(endColors[i]);
        }
        ArrayList<ArcProgressStackView.Model> models = new ArrayList<>();
        models.add(new ArcProgressStackView.Model("", 0f, Color.parseColor(bgColors[0]), mStartColors[0]));
        models.get(0).setColors(new int[]{Color.parseColor(startColors[0]), Color.parseColor(startColors[1])});
        models.get(0).setProgress(0f);
        models.add(new ArcProgressStackView.Model("", 0f, Color.parseColor(bgColors[1]), mEndColors[1]));
        models.get(1).setColors(new int[]{Color.parseColor(endColors[0]), Color.parseColor(endColors[1])});
        models.get(1).setProgress(0f);

        mArcProgressStackView.setModels(models);
        mArcProgressStackView.setIsAnimated(false);//否定动画
        mArcProgressStackView.setIsShadowed(false);//否定阴影
        mArcProgressStackView.setIsRounded(true);//圆形

        initSeekBarListener();
        initArcProgressBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateDelayValue(int value) {
        mDelayTime.setText(String.valueOf(value));
    }

    /**
     * index 1 is the start time ring, any other index the end time ring
     */
    private void updateTimeValue(int index, int value) {
        // For example, a ring 1 drag to 50% shows "12" in mStartTime, while ring 0 writes
        // mEndTime.
        if (index == 1) {
            mStartTime.setText(String.valueOf(value));
        } else {
            mEndTime.setText(String.valueOf(value));
        }
    }

    /**
     * calculate percent as time(by hour)
     * @param percent   progress ranges from 0.0f to 100.0f
     * @return  hour from progress
     */
    private int calcTimeFromProgress(float percent) {
        // Truncates toward zero: 50f gives 0.5*24 = 12, and 99.9f gives 23.976 and so 23. Only
        // exactly 100f reaches 24.
        int hour = (int)((percent / 100.0f) * 24);
        return hour;
    }

    /**
     * calculate progress from time
     * @param hour time of smart led
     * @return  progress ranges from 0 to 100
     */
    private float calcProgressFromTime(int hour) {
        // Inverse of calcTimeFromProgress for whole hours: 6 gives 6/24*100 = 25.0, which maps
        // back to 6.
        float percent = (((float)hour / 24.0f) * 100.0f);
        return percent;
    }

    /**
     * Show Progress Bar when connecting
     */
    private void initLight(){
        // The null guard means the dialog is created and shown at most once per activity. Only the
        // receiver's error branch dismisses it.
        if(progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(getString(R.string.connecting_ble_wait),this);
            progressDialog.show();
        }
    }

    /**
     * 进度条显示
     */
    private void setInitStackView(int delay, int start, int end) {
        // Ring 1 gets the start hour and ring 0 the end hour, following updateTimeValue's index
        // rule. Setting the seek bar progress here can fire its onProgressChanged, which writes
        // the same label. It does not fire onStopTrackingTouch, so nothing is sent back to the
        // device.
        try {
            updateDelayValue(delay);
            mSeekBar.setProgress(delay);
            updateTimeValue(1, start);
            (mArcProgressStackView.getModels().get(1)).setProgress(calcProgressFromTime(start));
            updateTimeValue(0, end);
            (mArcProgressStackView.getModels().get(0)).setProgress(calcProgressFromTime(end));
        } catch (Exception e) {

        }
    }

    private void showBluetoothErrorMessage() {
        // Shown for the no-BLE, not-a-bike and disconnected broadcasts. Its single button leaves
        // the screen, then calls close on the service if one is bound.
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(getString(R.string.ble_error))
                .btnNum(1)
                .btnText(getString(R.string.ok))
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                onBackPressed();
                if (bleService != null)
                    bleService.close();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(receiver);
        unbindService(connection);
    }

    /**
     * 发送数据到蓝牙设备
     */
    private void setSMartLight(final int startTime, final int endTime, final int mdelay) {
        // Sends nothing unless the service is bound and its mConnectionState is 2, the same gate
        // every send path here uses.
        if (bleService != null && bleService.mConnectionState == 2) {
            bleService.setLightOpen(startTime, 0x00);
            //发送指令后需等待一定时间,然后再发送下条指令
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    bleService.setLightClose(endTime, 0x00);
                }
            }, 100);
            // Both posts are timed from the same moment, so the delay command follows the close
            // command by 100 ms. Each Runnable reads the bleService field when it runs, not when
            // it was posted.
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    bleService.setLightDelayTime(mdelay);
                }
            }, 200);
        }
    }

    /**
     * 蓝牙传来数据显示到View控件
     */
    private void setViewData(byte[] blemsg) {
        Log.e("---SmartLight","0x08数据");
        // Takes the delay from byte 10, the open hour from byte 11 and the close hour from byte
        // 13. Java bytes are signed, so a stored 0xFF widens to the int -1, which is written below
        // as 0xffffffff.
        int delaytime = blemsg[10];
        int openHour = blemsg[11];
        int closeHour = blemsg[13];
        // An all-ones byte becomes 0, the value the ordering checks treat as not set.
        if (openHour == 0xffffffff) openHour = 0;
        if (closeHour == 0xffffffff) closeHour = 0;
        if (delaytime == 0xffffffff) delaytime = 0;
        mBegin = openHour;
        mEnd = closeHour;
        mDelay = delaytime;
        setInitStackView(delaytime, openHour, closeHour);
    }

    /**
     * byte转16进制
     */
    private String byteTOString(byte data) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Masking with 0xFF maps the signed byte to 0–255 before formatting. So (byte)0xF0 gives
        // "f0" instead of "fffffff0", and a value of 10 gets a leading zero: "0a".
        int v = data & 0xFF;
        String hv = Integer.toHexString(v);
        if (hv.length() < 2) {
            stringBuilder.append(0);
        }
        stringBuilder.append(hv);
        return stringBuilder.toString();
    }

    private void initSeekBarListener() {
        mSeekBar.setProgress(VehicleUtils.getmSmartLightDelayTime());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.d(TAG, "seek bar" + progress);
                updateDelayValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.d(TAG, "stop tracking touch");
                // The value is sent only when the finger lifts, so one drag produces one command
                // instead of one per step.
                mDelay = seekBar.getProgress();
                //发送数据到控制板
                if(bleService != null && bleService.mConnectionState == 2)
                    bleService.setLightDelayTime(mDelay);
            }
        });
    }

    private void initArcProgressBar() {
        // Index 1 edits the start hour and any other index the end hour. Live changes only
        // relabel. onProgressFinished checks the new hour against the other cached hour, then
        // either shows a warning dialog or sends the single command for that ring.
        mArcProgressStackView.setProgressListener(new ArcProgressStackView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int index, float value) {
                LogUtils.d(TAG, "value is : " + value + "@" + index);
                updateTimeValue(index, calcTimeFromProgress(value));
            }

            @Override
            public void onProgressFinished(int index, float value) {
                LogUtils.d(TAG, "finish value is : " + value + "@" + index);
                if (index == 1) {//开始时间
                    mBegin = calcTimeFromProgress(value);
                    // A stored end hour of 0 skips the check. Example: with mEnd 8, releasing ring
                    // 1 at 50% gives mBegin 12 > 8, so the dialog shows and no command is sent,
                    // while mBegin keeps 12.
                    if(mEnd != 0 && mBegin > mEnd){
                        final NormalDialog dialog = new NormalDialog(SmartLightActivity.this);
                        dialog.content("智能灯开启时间应该早于关闭时间")
                                .btnNum(1)
                                .btnText(getString(R.string.ok))
                                .show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                    }else if(bleService != null && bleService.mConnectionState == 2){
                        bleService.setLightOpen(mBegin,0);
                    }
                } else {
                    mEnd = calcTimeFromProgress(value);
                    // Unlike the start check, this one also rejects equal hours: with mBegin 12,
                    // releasing ring 0 at 50% gives mEnd 12 and shows the dialog. A stored start
                    // hour of 0 skips the check.
                    if(mBegin != 0 && mBegin >= mEnd){
                        final NormalDialog dialog = new NormalDialog(SmartLightActivity.this);
                        dialog.content("智能灯开启时间应该早于关闭时间")
                                .btnNum(1)
                                .btnText(getString(R.string.ok))
                                .show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        });
                    }else if(bleService != null && bleService.mConnectionState == 2){
                        bleService.setLightClose(mEnd,0);
                    }
                }
            }
        });
    }

    private class BleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Read for every action, but used only in the data branch, where a null array is
            // rejected.
            byte[] blemsg = intent.getByteArrayExtra("com.example.bleyadeasmartbikelib.EXTRA_DATA");
            switch (intent.getAction()) {
                case "com.example.bleyadeasmartbikelib.ACTION_GATT_CONNECTED":
                    break;
                case "com.example.bleyadeasmartbikelib.DEVICE_DOES_NOT_SUPPORT_BLE":
                case "com.example.bleyadeasmartbikelib.ACTION_GATT_NOT_SMART_BIKE":
                case "com.example.bleyadeasmartbikelib.ACTION_GATT_DISCONNECTED":
                    showBluetoothErrorMessage();
                    if(progressDialog != null) progressDialog.dismiss();
                    break;
                case "com.example.bleyadeasmartbikelib.ACTION_GATT_DATA_AVAILABLE":
                    // Only 15-byte messages whose first byte is 8 are applied. Values 1 and 2 in
                    // byte 1 are handled identically, and any other value is ignored.
                    if (blemsg == null || blemsg.length != 15) return;
                    if (blemsg[0] != 8) return;
                    if (blemsg[1] == 2){
                        setViewData(blemsg);
                    }else if(blemsg[1] == 1){
                        setViewData(blemsg);
                    }
                    break;
            }

        }


    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is kept from the first connection and reused afterwards, while bleService
            // is fetched from it on each connection.
            if (binder == null) binder = (BleService.LocalBinder) service;
            bleService = binder.getService();
            // The query with argument 32 is sent only in state 2. Otherwise the rings stay at 0
            // until some matching data broadcast arrives.
            if (bleService.mConnectionState == 2) {
                bleService.queryBikeState(32);
            }
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
