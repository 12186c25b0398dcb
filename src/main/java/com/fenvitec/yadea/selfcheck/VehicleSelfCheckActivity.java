/*
 * Shows a timed seven-item vehicle self-check. onCreate binds the views, binds BleService and
 * registers a local receiver for the fault-available broadcast. Once the service connects in state
 * 2, setDateYadeaFault builds a YadeaFault: all zeros when the ErrorNumber extra is 0, otherwise
 * values read from the service once the broadcast arrives. The faults become seven 0/1 category
 * flags and a total price, which drive a ten-second progress animation, a video and a final
 * verdict. checkIndex allows one run per instance, and mIsOk and mIsChecked decide what tapping
 * the result does.
 */
package com.fenvitec.yadea.selfcheck;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bleyadeasmartbikelib.BleService;
import com.fenvitec.tboard.ActivityBase;
import com.fenvitec.tboard.util.ToastTool;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.model.DeviceFaultModel;
import com.fenvitec.yadea.model.FaultMapping;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.request.YadeaCommonRequest;
import com.fenvitec.yadea.rest.model.response.VehicleYadeaFaultResponse;
import com.fenvitec.yadea.ui.view.CircularStatusView;
import com.fenvitec.yadea.utils.BitmapUtils;
import com.fenvitec.yadea.utils.LogUtils;
import com.fenvitec.yadea.utils.VehicleUtils;
import com.garvatec.ble.toolbox.protocol.model.YadeaFault;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Animation progress runs from 0 to 100 over DURATION_VEHICLE_CHECK milliseconds.
 * COUNT_VEHICLE_CHECK splits that range into equal slices, one per status icon, and also bounds
 * the index accepted by setCheckItemIcon.
 */
public class VehicleSelfCheckActivity extends ActivityBase { private final int DURATION_VEHICLE_CHECK = 10 * 1000; // Total time of self-check action
    private final int COUNT_VEHICLE_CHECK = 7; // 7 items for vehicle check   Total
    /**
     * Stays 1 while the activity is alive and is set to 0 in onDestroy. BleReceiver only acts on a
     * fault broadcast while it is 1.
     */
    private int showVehicleCheck=1;

    /**
     * These view fields are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.vehicle_self_check_button)
    CircularStatusView mProgressBar;
    @Bind(R.id.vehicle_status_check_progress)
    TextView mTvProgress;
    @Bind(R.id.vehicle_result_prompt)
    TextView mTvResult;
    @Bind(R.id.vehicle_status_item_1)
    ImageView mImgStatusItem1;
    @Bind(R.id.vehicle_status_item_2)
    ImageView mImgStatusItem2;
    @Bind(R.id.vehicle_status_item_3)
    ImageView mImgStatusItem3;
    @Bind(R.id.vehicle_status_item_4)
    ImageView mImgStatusItem4;
    @Bind(R.id.vehicle_status_item_5)
    ImageView mImgStatusItem5;
    @Bind(R.id.vehicle_status_item_6)
    ImageView mImgStatusItem6;
    @Bind(R.id.vehicle_status_item_7)
    ImageView mImgStatusItem7;
    @Bind(R.id.vehicle_check_video_view)
    VideoView mVideoView;
    @Bind(R.id.vehicle_check_result_icon)
    ImageView mImgResult;
    @Bind(R.id.result_ok_icon)
    ImageView mImgResultOk;
    @Bind(R.id.result_ok_text)
    TextView mTxtResultOk;
    String TAG = VehicleSelfCheckActivity.class.getSimpleName();

    @Bind(R.id.toolbar_title)
    TextView title;

    /**
     * Holds the seven status icons in check order and is filled by initStatusIconsList. Index i
     * shows category flag i: engine, controller, light, signal, battery, COM, other.
     */
    ImageView[] mImgStatusList = new ImageView[7];
    /**
     * ErrorNumber extra, 0 when absent. A value of 0 makes the check use an all-zero fault record
     * instead of values read from BleService.
     */
    private int errornumber;
    @Bind(R.id.check_result_layout)
    RelativeLayout checkResult;
    @Bind(R.id.init_img)
    ImageView initImg;
    @Bind(R.id.init_txt)
    TextView initTxt;

    private BleService bleService;
    private LocalBroadcastManager manager;
    private BleReceiver receiver;

    /**
     * Gates setDateYadeaFault and startCheckDevice. It is 0 until the first check starts and 1
     * afterwards, and nothing shown resets it, so later fault broadcasts do not restart the check.
     */
    private int checkIndex = 0;


    /**
     * Created with the activity on the main thread, so the delayed bike-state query runs there.
     */
    Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_vehicle_self_check);
        // Binding must come before initProgress and initStatusIconsList, which read the bound
        // views.
        ButterKnife.bind(this);

        errornumber = getIntent().getIntExtra("ErrorNumber", 0);
        initProgress();
        initStatusIconsList();
        receiver=new BleReceiver();
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction("com.example.bleyadeasmartbikelib.ACTION_GATT_FAULT_AVAILABLE");
        manager=LocalBroadcastManager.getInstance(this);
        Intent intent=new Intent(this,BleService.class);
        // BIND_AUTO_CREATE starts the service if needed. The check itself begins only from
        // onServiceConnected, so the screen stays in its initial state until the service is bound
        // and reports a connection.
        bindService(intent,connection,BIND_AUTO_CREATE);//绑定ble服务
        manager.registerReceiver(receiver,intentFilter);//广播接收蓝牙返回的实时数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration and binding from onCreate. An explicit unbindService does not
        // trigger onServiceDisconnected, so bleService keeps its last value.
        manager.unregisterReceiver(receiver);
        unbindService(connection);
        showVehicleCheck=0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, but only resets the result
        // flags before the first check has started and never restarts the animation.
        startCheckDevice();
    }




    /**
     * Index of the next icon the animation will mark. The update listener advances it and nothing
     * shown resets it, which matches checkIndex allowing a single run.
     */
    private int mCurrentItem = 0;
    /**
     * Set true only when the animation reaches its end value; onClickResult ignores taps until
     * then.
     */
    private boolean mIsChecked = false;

    /**
     * Must run after binding. The array order fixes which category flag each icon shows, and
     * resetStatusIcon then starts every icon at the neutral image.
     */
    private void initStatusIconsList() {
        mImgStatusList[0] = mImgStatusItem1;
        mImgStatusList[1] = mImgStatusItem2;
        mImgStatusList[2] = mImgStatusItem3;
        mImgStatusList[3] = mImgStatusItem4;
        mImgStatusList[4] = mImgStatusItem5;
        mImgStatusList[5] = mImgStatusItem6;
        mImgStatusList[6] = mImgStatusItem7;
        resetStatusIcon();
    }

    private void resetStatusIcon() {
        for (ImageView statusIcon : mImgStatusList) {
            statusIcon.setImageResource(R.drawable.vehicle_status_no);
        }
    }

    private void setCheckItemIcon(int index, boolean ok) {
        // Indexes 7 and above are ignored.
        if (index < COUNT_VEHICLE_CHECK) {//Total 7
            mImgStatusList[index].setImageBitmap(BitmapUtils.
                    readBitMap(this,
                            ok ? R.drawable.vehicle_status_ok :
                                    R.drawable.vehicle_status_bad));

        }
    }

    private void initProgress() {
        title.setText("自我检测");
        mTvProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText("0");
        mTvResult.setVisibility(View.INVISIBLE);
        mProgressBar.reset();
    }

    /**
     * The result icon is hidden before the animator starts, and the video starts alongside the
     * animator. list needs at least seven entries, because the animator reads indexes 0 to 6.
     */
    private void startVehicleCheckView(List<Integer> list) {
        resetResultIcon();
        startAnimator(list);
        startVideo();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    private void startCheckDevice() {
        LogUtils.d(TAG, "startCheckDevice");

        // Resets the verdict flags only before the first check. Once checkIndex is 1, returning to
        // the screen keeps the shown result and its click behaviour.
        if (checkIndex == 0) {
            mIsOk = true;
            mIsChecked = false;
        }

    }

    /**
     * Sends the vehicle's vin and cpy from VehicleUtils.vehicleBean. An error code of "0" with
     * data feeds the same seven-flag path as setDateYadeaFault. Unlike that method, it neither
     * checks nor advances checkIndex and does not reset mIsOk.
     */
    private void fetchFaultByCloud() {
        YadeaCommonRequest paramsJson = new YadeaCommonRequest();

        paramsJson.sn = VehicleUtils.vehicleBean.vin;
        paramsJson.sncpy = VehicleUtils.vehicleBean.cpy;


        RestClient.getRestService()
                .getFault(paramsJson, new Callback<RestResponse>() {
                    @Override
                    public void success(RestResponse RestResponse, Response response) {
                        // Any other error code, or null data, leaves the screen unchanged with no
                        // message.
                        if (RestResponse.mErrorCode.equals("0")) {
                            if (RestResponse.mData != null) {
                                // mData is serialised back to JSON and parsed again so Gson can
                                // convert it into the typed VehicleYadeaFaultResponse.
                                String json = RestClient.getGson().toJson(RestResponse.mData);


                                VehicleYadeaFaultResponse vehicleFault = RestClient
                                        .getGson().fromJson(json,
                                                VehicleYadeaFaultResponse.class);

                                checkResult.setVisibility(View.VISIBLE);
                                FaultMapping.mapping(vehicleFault);
                                mFaultPrice = DeviceFaultModel.getTotalPrice();
                                if (Float.compare(mFaultPrice, 0) > 0) {
                                    mIsOk = false;
                                }
                                List<String> listFaultEngine = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListEngine);
                                List<String> listFaultController = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListController);
                                List<String> listFaultLight = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListLight);
                                List<String> listFaultSignal = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListSignal);
                                List<String> listFaultBattery = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListBattery);
                                List<String> listFaultCOM = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListCOM);
                                List<String> listFaultOther = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListOther);
                                List<Integer> listFaultNumber = new ArrayList<>();
                                listFaultNumber.add((listFaultEngine.size() == 0 ? 0 : 1));
                                listFaultNumber.add((listFaultController.size() == 0 ? 0 : 1));
                                listFaultNumber.add((listFaultLight.size() == 0 ? 0 : 1));
                                listFaultNumber.add((listFaultSignal.size() == 0 ? 0 : 1));
                                listFaultNumber.add((listFaultBattery.size() == 0 ? 0 : 1));
                                listFaultNumber.add((listFaultCOM.size() == 0 ? 0 : 1));
                                listFaultNumber.add((listFaultOther.size() == 0 ? 0 : 1));

                                startVehicleCheckView(listFaultNumber);

                            }

                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error != null) {
                            ToastTool.showDebugMessage(VehicleSelfCheckActivity.this, error.getMessage());
                        }
                    }
                });
    }

    /**
     * Each frame updates the ring and the whole-number label and marks at most one icon. At
     * exactly 100 it marks the remaining icons and shows the verdict. listFaultNumber must have at
     * least COUNT_VEHICLE_CHECK entries.
     */
    private void startAnimator(final List<Integer> listFaultNumber) {
        final float mPreValue = 0;
        final float mCurValue = 100;
        ValueAnimator animator = ValueAnimator.ofFloat(mPreValue, mCurValue);
        if (mPreValue > mCurValue) {//Reset the progress bar       (reciproctory)
            animator.setInterpolator(new LinearInterpolator());
        } else {
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mProgressBar.setValue(value);
                mTvProgress.setText(String.valueOf((int) value));

                // gap is 100 / 7, about 14.29. With mCurrentItem 0, a frame at value 30 marks icon
                // 0. The next frame is above 30 and so exceeds 28.57, which marks icon 1; lagging
                // icons catch up one per frame.
                float gap = (mCurValue - mPreValue) / COUNT_VEHICLE_CHECK;
                if (value > (mCurrentItem + 1) * gap) {
                    //set status to icon
                    LogUtils.d(TAG, "checked item " + mCurrentItem);
                    setCheckItem(mCurrentItem,listFaultNumber.get(mCurrentItem));
                    mCurrentItem++;
                }
                // The last frame delivers exactly the end value 100. Icon 6's threshold is 7 *
                // gap, about 100, which the strict comparison may never pass, so this loop marks
                // whatever is still unmarked before the verdict.
                if (Float.compare(value, mCurValue) == 0) {
                    //set rest status to icon
                    for (; mCurrentItem < COUNT_VEHICLE_CHECK; mCurrentItem++)
                        setCheckItem(mCurrentItem, listFaultNumber.get(mCurrentItem));
                    mIsChecked = true;
                    checkResult();
                }

                // pause the video just before the progress completes
                float gapTime=mCurValue*0.99f;
                // Compares against 99, so the video is paused on every frame in the last percent
                // of the run.
                if(Float.compare(value,gapTime)>0){
                    mVideoView.pause();
                }
            }
        });
        animator.setDuration(DURATION_VEHICLE_CHECK);
        animator.start();


    }

    private void startVideo() {
        // Hides the placeholder image and text shown before the check starts.
        initImg.setVisibility(View.GONE);
        initTxt.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);

        MediaController mc = new MediaController(this);
        mc.setAnchorView(mVideoView);
        // The controller is attached but kept invisible, so no playback controls appear over the
        // video.
        mc.setVisibility(View.INVISIBLE);
        mVideoView.setMediaController(mc);
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131230720"));
        mVideoView.start();
        // Places the VideoView's surface above the activity window, so the video is drawn over the
        // other views.
        mVideoView.setZOrderOnTop(true);
    }

    /**
     * Any nonzero flag counts as a fault for that icon; both flag builders only produce 0 or 1.
     */
    private void setCheckItem(int index,int listFaultNumber) {
        if(listFaultNumber==0)
            setCheckItemIcon(index, true);//normal
        else
            setCheckItemIcon(index, false);//error
    }

    /**
     * Overall verdict, true until the total fault price is positive. It is not derived from the
     * seven flags, so with a price of 0 some icons can show faults while this stays true.
     */
    private boolean mIsOk = true;
    private float mFaultPrice = 0.0f;

    private void checkResult() {
        setResultIcon(mIsOk);
    }

    /**
     * Puts the screen into progress mode before a run: ring and number visible, verdict prompt and
     * icon hidden.
     */
    private void resetResultIcon() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTvProgress.setVisibility(View.VISIBLE);
        mTvResult.setVisibility(View.INVISIBLE);
        mImgResult.setVisibility(View.INVISIBLE);
    }

    /**
     * Swaps progress mode for the verdict. A pass shows the green circle plus the OK icon and
     * text. A fail shows only the bad circle, whose tap opens the error details through
     * onClickResult. The video is hidden either way.
     */
    private void setResultIcon(boolean ok) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTvProgress.setVisibility(View.INVISIBLE);
        mImgResult.setVisibility(View.VISIBLE);
        mTvResult.setVisibility(View.VISIBLE);
        mImgResult.setImageBitmap(BitmapUtils.
                readBitMap(this,
                        ok ? R.drawable.check_result_circle_green :
                                R.drawable.check_result_circle_bad));
        if (ok) {
            mImgResultOk.setVisibility(View.VISIBLE);
            mTxtResultOk.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
        } else {
            mImgResultOk.setVisibility(View.GONE);
            mTxtResultOk.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
        }
    }

    /**
     * Taps do nothing until the animation has finished, and they only navigate for a failed check.
     * This activity then finishes, so backing out of the error screen does not return here.
     */
    @OnClick({R.id.vehicle_result_prompt, R.id.vehicle_check_result_icon})
    void onClickResult() {
        if (mIsChecked && !mIsOk) {
            LogUtils.d(TAG, "show result");
            Intent i = new Intent(this, VehicleCheckResultErrorActivity.class);
            startActivity(i);
            this.finish();
        }
    }


    //Start the self-check progress
    private void setDateYadeaFault() {
        // Runs at most once per instance, because checkIndex is raised at the end and later fault
        // broadcasts are then ignored. The nonzero-error branch reads every value from bleService,
        // so it needs the service bound.
        if (checkIndex == 0) {
            YadeaFault yadeaFault = new YadeaFault();
            if (errornumber == 0) {
                yadeaFault.setAtmosphereLamp(0);
                yadeaFault.setBackLeftTurn(0);
                yadeaFault.setBackRightTurn(0);
                yadeaFault.setBatteryCommunication(0);
                yadeaFault.setBeam(0);
                yadeaFault.setBrakeHandle(0);
                yadeaFault.setBatteryOverCharge(0);
                yadeaFault.setBrakeLight(0);
                yadeaFault.setBtCommunication(0);
                yadeaFault.setCenterControllerCommunication(0);
                yadeaFault.setController(0);
                yadeaFault.setConverter(0);
                yadeaFault.setControllerCommunication(0);
                yadeaFault.setDrivingLamp(0);
                yadeaFault.setElecChipHighTemperature(0);
                yadeaFault.setElecChipLowTemperature(0);
                yadeaFault.setElectric(0);
                yadeaFault.setFrontLeftTurn(0);
                yadeaFault.setFrontRightTurn(0);
                yadeaFault.setGpsCommunication(0);
                yadeaFault.setGsmNet(0);
                yadeaFault.setHorn(0);
                yadeaFault.setNearLight(0);
                yadeaFault.setRadioFrequencyCommunication(0);
                yadeaFault.setStatus(0);
                yadeaFault.setTurnedHandle(0);
                yadeaFault.setPowerManager(0);

            } else {
                yadeaFault.setAtmosphereLamp(bleService.getAtmosphereLamp());
                yadeaFault.setBackLeftTurn(bleService.getBackLeftTurn());
                yadeaFault.setBackRightTurn(bleService.getBackRightTurn());
                yadeaFault.setBatteryCommunication(bleService.getBatteryCommunication());
                yadeaFault.setBeam(bleService.getBeam());
                yadeaFault.setBrakeHandle(bleService.getBrakeHandle());
                yadeaFault.setBatteryOverCharge(bleService.getBatteryOverCharge());
                yadeaFault.setBrakeLight(bleService.getBrakeLight());
                yadeaFault.setBtCommunication(bleService.getBtCommunication());
                yadeaFault.setCenterControllerCommunication(bleService.getCenterControllerCommunication());
                yadeaFault.setController(bleService.getController());
                yadeaFault.setConverter(bleService.getConverter());
                yadeaFault.setControllerCommunication(bleService.getControllerCommunication());
                yadeaFault.setDrivingLamp(bleService.getDrivingLamp());
                yadeaFault.setElecChipHighTemperature(bleService.getElecChipHighTemperature());
                yadeaFault.setElecChipLowTemperature(bleService.getElecChipLowTemperature());
                yadeaFault.setElectric(bleService.getElectric());
                yadeaFault.setFrontLeftTurn(bleService.getFrontLeftTurn());
                yadeaFault.setFrontRightTurn(bleService.getFrontRightTurn());
                yadeaFault.setGpsCommunication(bleService.getGpsCommunication());
                yadeaFault.setGsmNet(bleService.getGsmNet());
                yadeaFault.setHorn(bleService.getHorn());
                yadeaFault.setNearLight(bleService.getNearLight());
                yadeaFault.setRadioFrequencyCommunication(bleService.getRadioFrequencyCommunication());
                yadeaFault.setStatus(bleService.getStatus());
                yadeaFault.setTurnedHandle(bleService.getTurnedHandle());
                yadeaFault.setPowerManager(bleService.getPowerManager());
            }
            // Resets the flags for this run; a total price above 0 then turns the verdict to
            // failed.
            mIsOk = true;
            mIsChecked = false;
            checkResult.setVisibility(View.VISIBLE);
            FaultMapping.mapping(yadeaFault);
            mFaultPrice = DeviceFaultModel.getTotalPrice();
            if (Float.compare(mFaultPrice, 0) > 0) {
                mIsOk = false;
            }
            List<String> listFaultEngine = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListEngine);
            List<String> listFaultController = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListController);
            List<String> listFaultLight = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListLight);
            List<String> listFaultSignal = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListSignal);
            List<String> listFaultBattery = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListBattery);
            List<String> listFaultCOM = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListCOM);
            List<String> listFaultOther = DeviceFaultModel.getFaultList(DeviceFaultModel.mFaultListOther);
            // Seven flags in icon order: engine, controller, light, signal, battery, COM, other.
            // Each is 1 when its category list is non-empty, so a light fault alone gives
            // [0,0,1,0,0,0,0] and turns the third icon bad.
            List<Integer> listFaultNumber = new ArrayList<>();
            listFaultNumber.add((listFaultEngine.size() == 0 ? 0 : 1));
            listFaultNumber.add((listFaultController.size() == 0 ? 0 : 1));
            listFaultNumber.add((listFaultLight.size() == 0 ? 0 : 1));
            listFaultNumber.add((listFaultSignal.size() == 0 ? 0 : 1));
            listFaultNumber.add((listFaultBattery.size() == 0 ? 0 : 1));
            listFaultNumber.add((listFaultCOM.size() == 0 ? 0 : 1));
            listFaultNumber.add((listFaultOther.size() == 0 ? 0 : 1));

            startVehicleCheckView(listFaultNumber);
            checkIndex++;
        }


    }

    /**
     * Starts the check once the service is bound, but only if its connection state is 2. Any other
     * state leaves the screen waiting with no check run.
     */
    private ServiceConnection connection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to BleService.LocalBinder only works for a binder handed out by a service
            // in this process.
            bleService=((BleService.LocalBinder)service).getService();
            // 2 = connected
            if (bleService.mConnectionState == 2) {
                if (errornumber == 0) {
                    bleService.setAlarm(13);
                    setDateYadeaFault();
                } else {
                    bleService.setAlarm(13);
                    // For a nonzero error number, the bike state is queried 100 ms later on the
                    // main-thread handler. setDateYadeaFault then runs from BleReceiver when a
                    // fault-available broadcast arrives.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bleService.queryBikeState(20);
                        }
                    },100);
                }

            }

        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            bleService=null;
        }
    };

    private class BleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.example.bleyadeasmartbikelib.ACTION_GATT_FAULT_AVAILABLE":
                    // Ignored once onDestroy has set the flag to 0; setDateYadeaFault still
                    // applies its own once-only gate.
                    if(showVehicleCheck==1) {
                        setDateYadeaFault();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The OK icon is shown only for a passed check, and tapping it closes the screen.
     */
    @OnClick(R.id.result_ok_icon)
    void OnClickResultIcon() {
        finish();
    }

    @OnClick(R.id.btn_back)
    void onClickBtnBack() {
        finish();
    }
}
