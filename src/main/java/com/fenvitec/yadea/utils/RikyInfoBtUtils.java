/*
 * Static Bluetooth LE helper that drives one vehicle controller through a shared
 * RkBluetoothClient: lock, unlock, power on and off, find, fault reading, and reading and writing
 * light, gear and call/SMS prompt parameters. initBluetooth has to run first, because it creates
 * the client, starts logging connection states and registers the auth-code callback that the other
 * methods depend on. connect only records the target address and key in static fields. Each
 * command then asks YadeaApiService for an Observable aimed at that address, observes it on the
 * Android main thread and reports to an optional listener. The gear setter reuses the parameter
 * set cached by the last successful light or gear read.
 */
package com.fenvitec.yadea.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.ui.activity.MainActivity;
import com.polidea.rxandroidble.RxBleConnection;
import com.garvatec.ble.AuthCodeCreator;
import com.garvatec.ble.AuthFailureError;
import com.garvatec.ble.BleLog;
import com.garvatec.ble.toolbox.AuthCodeDeliverer;
import com.garvatec.ble.toolbox.RkBluetoothClient;
import com.garvatec.ble.toolbox.protocol.Rk410BleUtil;
import com.garvatec.ble.toolbox.protocol.custom.YadeaApiService;
import com.garvatec.ble.toolbox.protocol.model.AuthResult;
import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.VehicleStatus;
import com.garvatec.ble.toolbox.protocol.model.YadeaCustParameter;
import com.garvatec.ble.toolbox.protocol.model.YadeaFault;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description : 蓝牙操作类
 */
public class RikyInfoBtUtils {

    /**
     * 操作结果监听
     */
    public interface OnResultListener {
        /**
         * Invoked on the main thread. The command methods pass true only for a success result and
         * false only when the stream errors.
         */
        void onResult(boolean isSuccess);
    }

    /**
     * 故障结果监听
     */
    public interface OnFaultResultListener {
        /**
         * Receives the fault object exactly as the API service emitted it.
         */
        void onSuccess(YadeaFault yadeaFault);

        /**
         * Receives the stream error after any auth-failure toast has been shown.
         */
        void onFail(Throwable throwable);
    }

    /**
     * 车辆状态监听
     */
    public interface OnVehicleStatusListener {
        void onSuccess(VehicleStatus vehicleStatus);

        void onFail(Throwable throwable);
    }

    private static final String TAG = RikyInfoBtUtils.class.getSimpleName();
    /**
     * Replaced on every checkBleStatus call with the system adapter, which may be null on devices
     * without Bluetooth.
     */
    private static BluetoothAdapter mBluetoothAdapter;
    /**
     * Created by initBluetooth and shared by every command. It is also the monitor that connect
     * and the auth thread lock, so it must exist before either runs.
     */
    private static RkBluetoothClient mYadeaRkBluetoothClient;
    /**
     * Target controller address stored by connect. Every command addresses whatever value was
     * stored last.
     */
    private static String mBLEAddress = "";
    /**
     * Volatile because connect writes it on the caller's thread while a separate auth thread reads
     * it.
     */
    private static volatile String mBLEKey = "";
    /**
     * Starts true and is only ever cleared by checkBleSupported, so commands issued before
     * initBluetooth assume BLE is available.
     */
    private static boolean mIsBleSupported = true;
    /**
     * Only written to false here, by checkBleStatus when the adapter is missing or disabled.
     */
    public static boolean mIsBtOpen = true;
    /**
     * Together with mHasCall, resent as one pair by setCallAndMsgParams whenever either flag
     * changes.
     */
    public static boolean mHasSms = false;
    public static boolean mHasCall = false;
    /**
     * Five seconds expressed in milliseconds.
     */
    public static final long MAX_BT_ERROR_INTERVAL = 5 * 1000;
    /**
     * Last parameter set read from the controller. setGearParams edits this object in place and
     * writes it back.
     */
    private static YadeaCustParameter mCustParameter = null;
    public static long mLastTimeBTCall = 0;

    /**
     * 将 "HH:00" 形式的时间转为小时数
     */
    private static int formatTimeStringToInt(String time) {
        // Takes the digits before the first colon, so "07:00" gives 7 and "23:00" gives 23. Text
        // without a colon or with non-numeric hours throws.
        int startTime = 0;
        int index = time.indexOf(":");
        startTime = Integer.valueOf(time.substring(0, index));
        return startTime;
    }

    /**
     * 将小时数转为 "HH:00" 形式的时间
     */
    private static String formatTimeIntToString(int time) {
        String timeStr = "";
        // Single-digit hours are zero-padded: 7 becomes "07:00", while 24 becomes "24:00".
        if (time < 10) {
            timeStr = "0" + String.valueOf(time) + ":" + "00";
        } else {
            timeStr = String.valueOf(time) + ":" + "00";
        }

        return timeStr;
    }


    /**
     * Checks the package manager for the BLE feature and clears the shared flag when it is absent.
     * A missing feature makes every later command show the unsupported toast.
     */
    private static boolean checkBleSupported() {
        boolean hasSupportFlag = false;
        if (!GlobalContext.getGlobalContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mIsBleSupported = false;
        } else {
            hasSupportFlag = true;
        }
        return hasSupportFlag;
    }

    public static boolean isBleSupported() {
        return mIsBleSupported;
    }


    /**
     * Returns null when BLE is unsupported. If client creation throws, the error is logged, the
     * status and auth steps catch their own exceptions, and the method returns whatever client the
     * field holds, which is null after a failure on the first call.
     */
    public static RkBluetoothClient initBluetooth() {

        if (checkBleSupported()) {
            BleLog.setDEBUG(true);
            try {
                mYadeaRkBluetoothClient = RkBluetoothClient.create(GlobalContext.getGlobalContext());
                // The library's request queue is limited to two entries.
                mYadeaRkBluetoothClient.setQueueSize(2);// setting queue size
            } catch (Exception e) {
                LogUtils.e(TAG, "blue tooth client create error");
                e.printStackTrace();
            }

            // 监听蓝牙连接状态
            checkBtStatus();
            // Must come after client creation, because it registers the auth-code callback on this
            // client's API service.
            authenticate();
            return mYadeaRkBluetoothClient;
        } else {
            return null;
        }
    }

    public static void disconnect() {
        // Requires a client from initBluetooth.
        mYadeaRkBluetoothClient.disconnect();
    }

    private static void syncCurrentSmartPhoneAddress(AuthResult authResult) {
        // Registers the phone's MAC address from the auth result as the remote controller in slot
        // 0 of the connected device. The outcome is observed but not reported.
        RemoteController mRemoteController = new RemoteController();
        mRemoteController.setIndex(0);
        mRemoteController.setMacAddress(authResult.getMacAddress());
        Observable<ConfigResult> syncCurRemoteController = mYadeaRkBluetoothClient.getYadeaApiService().syncRemoteController(authResult.getConnectedDeviceAddress(), mRemoteController);
        syncCurRemoteController.observeOn(AndroidSchedulers.mainThread())
                .subscribe(configResult -> {
                    if (configResult.isSuccess()) {
                        //success
                    }
                }, throwable -> {
                    //error
                });
    }

    /**
     * Stores the address and key without opening a link. Holding the client's monitor keeps the
     * auth thread from posting a key while the pair is only half updated. Synchronizing on a null
     * client throws NullPointerException, so initBluetooth must run first.
     */
    public static void connect(String bleAddr, String key) {
        synchronized (RikyInfoBtUtils.mYadeaRkBluetoothClient) {
            mBLEAddress = bleAddr;
            mBLEKey = key;
        }
    }

    /**
     * Installs the callback the library uses when it needs an auth code. Each request starts a new
     * thread that takes the client's monitor and then posts the current key to the deliverer.
     * Exceptions during registration are only logged.
     */
    public static void authenticate() {
        if (mIsBleSupported) {
            LogUtils.d(TAG, "auth");
            try {
                mYadeaRkBluetoothClient.getYadeaApiService().setAuthCodeCreator(new AuthCodeCreator() {
                    @Override
                    public void getAuthCode(AuthCodeDeliverer deliverer) {
                        Thread mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (RikyInfoBtUtils.mYadeaRkBluetoothClient) {
                                    // Only a null key falls back to the library's common auth
                                    // code, which is then kept. Any other value stored by connect
                                    // is posted unchanged.
                                    if (mBLEKey == null) {
                                        mBLEKey = Rk410BleUtil.createCommonAuthCodeStr();
                                        LogUtils.d("getAuthCode", "mBLEKey == null");
                                    }

                                    try {
                                        // Delivery exceptions are only printed, so nothing reaches
                                        // the caller.
                                        deliverer.postAuthCode(mBLEKey, 0, null);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        mThread.start();
                    }
                });
            } catch (Exception e) {
                LogUtils.d(TAG, e.toString());
            }
        }
    }

    /**
     * Same pattern as the other remote commands. Without BLE it shows a toast and never calls the
     * listener. Otherwise it sends the lock command to the stored address. A result with isSuccess
     * false produces no callback at all, and a stream error shows the auth-failure toast when it
     * applies and then reports false.
     */
    public static void lock(RikyInfoBtUtils.OnResultListener onResultListener) {
        if (!mIsBleSupported) {
            showErrorMessage();
        } else {
            YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
            Observable<RemoteControlResult> mObservable = mYadeaApiService.lock(mBLEAddress);
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mRemoteControlResult -> {
                        if (mRemoteControlResult.isSuccess()) {
                            showDebugToast("设防成功");
                            if (onResultListener != null)
                                onResultListener.onResult(true);
                        }
                    }, throwable -> {
                        // Shows a toast only for AuthFailureError. Other errors reach just the
                        // listener.
                        showErrorMessage(throwable);
                        if (onResultListener != null) {
                            try {
                                // Exceptions thrown by the listener are swallowed, so they cannot
                                // escape the error callback.
                                onResultListener.onResult(false);
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as lock, sending the unlock command. An exception from the listener on the error
     * path is logged.
     */
    public static void unLock(RikyInfoBtUtils.OnResultListener onResultListener) {
        if (!mIsBleSupported) {
            showErrorMessage();
        } else {
            YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
            Observable<RemoteControlResult> mObservable = mYadeaApiService.unlock(mBLEAddress);
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mRemoteControlResult -> {
                        if (mRemoteControlResult.isSuccess()) {
                            showDebugToast("撤防成功");
                            if (onResultListener != null)
                                onResultListener.onResult(true);
                        }
                    }, throwable -> {
                        showErrorMessage(throwable);
                        if (onResultListener != null) {
                            try {
                                onResultListener.onResult(false);
                            } catch (Exception e) {
                                Log.d("crash find", e.getLocalizedMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as lock for powering on, but the raw success flag is logged before it is checked.
     */
    public static void powerOn(RikyInfoBtUtils.OnResultListener onResultListener) {
        if (!mIsBleSupported) {
            showErrorMessage();
        } else {
            YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
            Observable<RemoteControlResult> mObservable = mYadeaApiService.powerOn(mBLEAddress);
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mRemoteControlResult -> {
                        Log.d(TAG, "isSuccess:" + mRemoteControlResult.isSuccess());
                        if (mRemoteControlResult.isSuccess()) {
                            showDebugToast("上电成功");
                            if (onResultListener != null)
                                onResultListener.onResult(true);
                        }
                    }, throwable -> {
                        showErrorMessage(throwable);
                        if (onResultListener != null) {
                            try {
                                onResultListener.onResult(false);
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as powerOn, except the error path only notifies the listener and shows no toast.
     */
    public static void powerOff(RikyInfoBtUtils.OnResultListener onResultListener) {
        if (!mIsBleSupported) {
            showErrorMessage();
        } else {
            YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
            Observable<RemoteControlResult> mObservable = mYadeaApiService.powerOff(mBLEAddress);
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mRemoteControlResult -> {
                        Log.d(TAG, "isSuccess:" + mRemoteControlResult.isSuccess());
                        if (mRemoteControlResult.isSuccess()) {
                            showDebugToast("断电成功");
                            if (onResultListener != null)
                                onResultListener.onResult(true);
                        }
                    }, throwable -> {
                        if (onResultListener != null) {
                            try {
                                onResultListener.onResult(false);
                            } catch (Exception e) {
                            }
                        }
                    });
        }
    }

    /**
     * Passes every emitted fault to the optional listener. Errors show the auth-failure toast when
     * it applies and then call onFail.
     */
    public static void getFault(RikyInfoBtUtils.OnFaultResultListener onFaultResultListener) {
        if (!mIsBleSupported) {
            showErrorMessage();
        } else {
            LogUtils.d(TAG, "get fault");
            YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
            Observable<YadeaFault> mObservable = mYadeaApiService.getFault(mBLEAddress);
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(yadeaFault -> {
                        if (onFaultResultListener != null)
                            onFaultResultListener.onSuccess(yadeaFault);
                        showDebugToast(yadeaFault.toString());
                    }, throwable -> {
                        showErrorMessage(throwable);
                        if (onFaultResultListener != null) {
                            try {
                                onFaultResultListener.onFail(throwable);
                            } catch (Exception e) {
                                Log.d("crash get fault", e.getLocalizedMessage());
                            }
                        }
                    });
        }
    }

    public static void getVehicleStatus(RikyInfoBtUtils.OnVehicleStatusListener onVehicleStatusListener) {
    }

    /**
     * On success the listener is called without a null check, so callers that expect success must
     * pass a non-null listener. The error path does check for null and reports false.
     */
    public static void find(RikyInfoBtUtils.OnResultListener onResultListener) {
        if (!mIsBleSupported) {
            showErrorMessage();
        } else {
            LogUtils.d(TAG, "find ");
            YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
            Observable<RemoteControlResult> mObservable = mYadeaApiService.find(mBLEAddress);
            mObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mRemoteControlResult -> {
                        if (mRemoteControlResult.isSuccess()) {
                            onResultListener.onResult(mRemoteControlResult.isSuccess());
                            showDebugToast("寻车成功");
                        }
                    }, throwable -> {
                        showErrorMessage(throwable);
                        if (onResultListener != null) {
                            try {
                                onResultListener.onResult(false);
                            } catch (Exception e) {
                                Log.d("crash find", e.getLocalizedMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Light settings in app form: color as an int that is sent as hex text, delay passed through
     * as the delayed-close value, and start and end as whole hours.
     */
    public static class LightParameter {
        public Integer color;
        public int delay;
        public int start;
        public int end;
    }

    public interface LightListener {
        void OnLightListener(RikyInfoBtUtils.LightParameter lightParamter);
    }

    /**
     * Last light settings decoded by getLightCustParams, kept alongside the VehicleUtils color.
     */
    public static LightParameter mLightParamter = null;

    /**
     * Builds a new parameter object from the caller's values rather than from the cached set. A
     * null color throws when unboxed, and the catch then returns without sending anything or
     * calling the listener. The result's success flag is passed straight through.
     */
    public static void setLightCustParams(RikyInfoBtUtils.LightParameter param, RikyInfoBtUtils.OnResultListener onResultListener) {
        LogUtils.d(TAG, "set light");
        YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
        YadeaCustParameter yadeaCustParameter = new YadeaCustParameter();
        try {
            // Hex text without padding: 0xFF0000 becomes "ff0000", and -1 becomes "ffffffff".
            yadeaCustParameter.setThreeColorLampSupport(Integer.toHexString(param.color));
            yadeaCustParameter.setDelayCloseLight(param.delay);
            // Repairs a reversed window in the caller's own object. For example, start 10 and end
            // 8 become end 11, and start 24 and end 3 first give end 25, which is clamped to end
            // 24 and start 23.
            if (param.start > param.end) {
                param.end = param.start + 1;
                if (param.end > 24) {
                    param.end = 24;
                    param.start = 23;
                }
            }
            yadeaCustParameter.setTimingStartTime(formatTimeIntToString(param.start));
            yadeaCustParameter.setTimingEndTime(formatTimeIntToString(param.end));
        } catch (Exception ex) {
            return;
        }
        Observable<ConfigResult> mObservable = mYadeaApiService.setCustParameter(mBLEAddress, yadeaCustParameter);
        mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(configResult -> {
                    Log.d(TAG, "" + configResult.isSuccess());
                    if (onResultListener != null)
                        onResultListener.onResult(configResult.isSuccess());
                }, throwable -> {
                    Log.d(TAG, "" + throwable);
                    if (onResultListener != null) {
                        try {
                            onResultListener.onResult(false);
                        } catch (Exception e) {
                            Log.d("crash set light parameters", e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Reads the controller's custom parameters, caches them in mCustParameter whether or not a
     * listener is given, and decodes the light fields only when a listener exists. Failure shows
     * the auth-failure toast when it applies and passes null to the listener.
     */
    public static void getLightCustParams(RikyInfoBtUtils.LightListener lightListener) {
        YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
        Observable<YadeaCustParameter> mObservable = mYadeaApiService.getCustParameter(mBLEAddress);
        mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(yadeaCustParameter -> {
                    showDebugToast(yadeaCustParameter.toString());
                    Log.d(TAG, "" + yadeaCustParameter.toString());
                    mCustParameter = yadeaCustParameter;
                    if (lightListener != null) {
                        LightParameter param = new LightParameter();
                        // Parses as a long and then narrows to int, so "ffffffff" gives 4294967295
                        // and then -1, which matches what Integer.toHexString produces when
                        // writing.
                        int colorint = (int) Long.parseLong(yadeaCustParameter.getThreeColorLampSupport(), 16);
                        param.color = colorint;
                        param.delay = yadeaCustParameter.getDelayCloseLight();
                        param.start = formatTimeStringToInt(yadeaCustParameter.getTimingStartTime());
                        param.end = formatTimeStringToInt(yadeaCustParameter.getTimingEndTime());
                        mLightParamter = param;
                        // Also records the decoded color through VehicleUtils before the listener
                        // runs.
                        VehicleUtils.setLastSelectedEmotionColor(colorint);
                        lightListener.OnLightListener(param);
                    }
                }, throwable -> {
                    Log.d(TAG, "" + throwable);
                    showErrorMessage(throwable);
                    if (lightListener != null) {
                        try {
                            lightListener.OnLightListener(null);
                        } catch (Exception e) {
                            Log.d("crash get light parameters", e.getLocalizedMessage());
                        }
                    }
                });
    }

    public interface GearListener {
        void OnGearListener(int gear);
    }

    /**
     * Reads the same parameter set as the light getter and refreshes the same cache. It reports
     * getGearsType on success and -1 on failure.
     */
    public static void getGearParams(final GearListener gearListener) {
        YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
        Observable<YadeaCustParameter> mObservable = mYadeaApiService.getCustParameter(mBLEAddress);
        mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(yadeaCustParameter -> {
                    showDebugToast(yadeaCustParameter.toString());
                    Log.d(TAG, "" + yadeaCustParameter.toString());
                    mCustParameter = yadeaCustParameter;
                    if (gearListener != null) {
                        gearListener.OnGearListener(yadeaCustParameter.getGearsType());
                    }
                }, throwable -> {
                    Log.d(TAG, "" + throwable);
                    showErrorMessage(throwable);
                    if (gearListener != null) {
                        try {
                            gearListener.OnGearListener(-1);
                        } catch (Exception e) {
                            Log.d("crash get gear", e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Depends on a parameter set cached by an earlier light or gear read. It changes only the gear
     * field of that shared object, so all other fields are written back as last read. With nothing
     * cached it reports false immediately and sends nothing, and that path calls the listener
     * without a null check.
     */
    public static void setGearParams(int value, final OnResultListener onResultListener) {
        LogUtils.d(TAG, "set light");
        YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
        if (mCustParameter == null) {
            onResultListener.onResult(false);
            return;
        }
        mCustParameter.setGearsType(value);

        Observable<ConfigResult> mObservable = mYadeaApiService.setCustParameter(mBLEAddress, mCustParameter);
        mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(configResult -> {
                    Log.d(TAG, "" + configResult.isSuccess());
                    if (onResultListener != null)
                        onResultListener.onResult(configResult.isSuccess());
                }, throwable -> {
                    Log.d(TAG, "" + throwable);
                    if (onResultListener != null) {
                        try {
                            onResultListener.onResult(false);
                        } catch (Exception e) {
                            Log.d("crash set gear", e.getLocalizedMessage());
                        }
                    }
                });
    }

    /**
     * Each setter updates one flag and resends both current flags to the controller.
     */
    public static void setCall(boolean has) {
        mHasCall = has;
        setCallAndMsgParams();
    }

    public static void setSms(boolean has) {
        mHasSms = has;
        setCallAndMsgParams();
    }

    /**
     * Encodes each flag as 1 or 0. The outcome is only logged, with no callback to the caller.
     */
    private static void setCallAndMsgParams() {
        boolean isCall = mHasCall;
        boolean isMessage = mHasSms;
        YadeaApiService mYadeaApiService = mYadeaRkBluetoothClient.getYadeaApiService();
        CallAndMsgParameter parameter = new CallAndMsgParameter();
        parameter.setCallPrompt(isCall ? 1 : 0);
        parameter.setMsgPrompt(isMessage ? 1 : 0);
        Observable<ConfigResult> mObservable = mYadeaApiService.setCallAndMsgParameter(mBLEAddress, parameter);
        mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(configResult -> {
                    showDebugToast(configResult.toString());
                    Log.d(TAG, "" + configResult.toString());
                }, throwable -> {
                    Log.d(TAG, "" + throwable);
                });
    }

    /**
     * Subscribes to the client's connection-state stream and only logs each of the four states.
     * Stream errors are ignored, and an exception during subscription, such as one caused by a
     * null client, is caught and logged.
     */
    private static void checkBtStatus() {
        try {
            Observable<RxBleConnection.RxBleConnectionState> observable = mYadeaRkBluetoothClient.observeConnectionStateChanges();
            observable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RxBleConnection.RxBleConnectionState>() {
                        @Override
                        public void call(RxBleConnection.RxBleConnectionState rxBleConnectionState) {
                            if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.CONNECTED))
                                LogUtils.d(TAG, "CONNECTED");
                            else if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.CONNECTING))
                                LogUtils.d(TAG, "CONNECTING");
                            else if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.DISCONNECTED))
                                LogUtils.d(TAG, "DISCONNECTED");
                            else if (rxBleConnectionState.equals(RxBleConnection.RxBleConnectionState.DISCONNECTING))
                                LogUtils.d(TAG, "DISCONNECTING");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        } catch (Exception error) {
            LogUtils.d(TAG, "error" + error.toString());
        }
    }

    /**
     * Returns true only when the BLE flag is still set and the system adapter exists and is
     * enabled. In every other case it returns false, and the adapter checks also set mIsBtOpen to
     * false.
     */
    public static boolean checkBleStatus(Activity activity) {
        boolean bBle = false;
        if (mIsBleSupported) {
            final BluetoothManager bluetoothManager = (BluetoothManager) GlobalContext.getGlobalContext().getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();

            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                if (MainActivity.isShowBluetooth) {
                }
                mIsBtOpen = false;
            } else {
                // Bluetooth open, device ready.
                bBle = true;
            }
        }
        return bBle;
    }

    /**
     * Shows a long toast for an auth failure. Every other kind of throwable is ignored here.
     */
    private static void showErrorMessage(Throwable throwable) {
        if (throwable instanceof AuthFailureError) {
            Toast.makeText(GlobalContext.getGlobalContext(),
                    "车辆控制器未连接成功", Toast.LENGTH_LONG).show();
        }
    }

    private static void showErrorMessage() {
        // Shown by the command methods when the device lacks BLE.
        Toast.makeText(GlobalContext.getGlobalContext(),
                "Android系统版本过低，不支持蓝牙BLE功能。无法连接车辆控制器。", Toast.LENGTH_SHORT).show();
    }

    private static void showDebugToast(String str) {
    }
}
