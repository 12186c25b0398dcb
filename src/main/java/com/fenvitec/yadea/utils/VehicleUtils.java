/*
 * Keeps a process-wide snapshot of the selected vehicle in the static vehicleBean and offers
 * static helpers that read or update it through the Retrofit REST service, direct RxVolley HTTP
 * calls and the RikyInfoBtUtils Bluetooth layer. The static initializer loads the bean from
 * PersistUtils for the stored account, and getCurrentSelectedVehicle copies the chosen
 * BindedVehicle's identifiers into it. Most cloud requests build their sn/sncpy from
 * vehicleBean.vin and cpy, so a vehicle should be selected before they are called. Every request
 * is asynchronous: results arrive through the listener interfaces declared here or as EventBus
 * events such as FetchVehicleLocEvent, FetchVehicleRTStatusEvent, FetchTodayEvent and
 * ModeFetchEvent. UI flags and light settings are also held as shared static fields.
 */
package com.fenvitec.yadea.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.trinea.android.common.util.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.fenvitec.tboard.ui.tools.L;
import com.fenvitec.tboard.util.ToastTool;
import com.fenvitec.yadea.R;
import com.fenvitec.yadea.beans.VehicleBean;
import com.fenvitec.yadea.event.FetchTodayEvent;
import com.fenvitec.yadea.event.FetchVehicleLocEvent;
import com.fenvitec.yadea.event.FetchVehicleRTStatusEvent;
import com.fenvitec.yadea.event.ModeFetchEvent;
import com.fenvitec.yadea.event.ReFetchVehicleLocEvent;
import com.fenvitec.yadea.rest.RestClient;
import com.fenvitec.yadea.rest.model.BindedVehicle;
import com.fenvitec.yadea.rest.model.RestResponse;
import com.fenvitec.yadea.rest.model.Vehicle;
import com.fenvitec.yadea.rest.model.YadeaLocation;
import com.fenvitec.yadea.rest.model.request.BindVehicleRequest;
import com.fenvitec.yadea.rest.model.request.FetchBindVehiclesRequest;
import com.fenvitec.yadea.rest.model.request.FetchVehicleBatteryHistoryRequest;
import com.fenvitec.yadea.rest.model.request.FetchVehicleDriveHistoryRequest;
import com.fenvitec.yadea.rest.model.request.ListVehicleIdRequest;
import com.fenvitec.yadea.rest.model.request.RepairFetchRequest;
import com.fenvitec.yadea.rest.model.request.SetBatteryAlarmRequest;
import com.fenvitec.yadea.rest.model.request.SetGeoFenceRequest;
import com.fenvitec.yadea.rest.model.request.UnbindVehicleRequest;
import com.fenvitec.yadea.rest.model.request.YadeaCommonRequest;
import com.fenvitec.yadea.rest.model.response.BatteryAlarmResponse;
import com.fenvitec.yadea.rest.model.response.BatteryStatusResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleBatteryHistoryResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveDayDataResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveHistoryResponse;
import com.fenvitec.yadea.rest.model.response.FetchVehicleDriveMonthDataResponse;
import com.fenvitec.yadea.rest.model.response.GeofenceResponse;
import com.fenvitec.yadea.rest.model.response.RepairStore;
import com.fenvitec.yadea.rest.model.response.TodayStateResponse;
import com.fenvitec.yadea.rest.model.response.VehicleYadeaFaultResponse;
import com.fenvitec.yadea.support.Constants;
import com.fenvitec.yadea.support.GlobalContext;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * All members are static, so every caller in the process shares one bean, one cached selected
 * vehicle and one set of flags; there is no per-instance state.
 */
public class VehicleUtils {
    /**
     * Log tag passed to LogUtils inside the request callbacks below.
     */
    private static final String TAG = VehicleUtils.class.getSimpleName();

    /**
     * Result codes delivered to OnEmotionLightSettingListener; within this class setEmotionLight
     * reports only OK (0) or FAIL (1), mapped from the boolean result of the light write.
     */
    public static final int EMOTION_LIGHT_SETTING_OK=0;
    public static final int EMOTION_LIGHT_SETTING_FAIL=1;
    public static final int EMOTION_LIGHT_SETTING_DISCARD=2;
    /**
     * Guard read by initRikySDK so the BLE check and connect run once; setHasInitRikySDK(false)
     * clears it so the next initRikySDK call connects again.
     */
    private static boolean hasInitRikySDK=false;

    /**
     * Shared snapshot of the selected vehicle. initVehicleBean and resetVehicleBean both leave it
     * pointing at an instance, setVehicleBean overwrites its identifier fields, and the fetch
     * callbacks write location, battery and riding figures into it.
     */
    public static VehicleBean vehicleBean;

    public static long DEFAULT_GPS_VENDOR = 1;
    /**
     * Codes interpreted by setStatus; only a value equal to CAR_STATUS_LOCKED (0) sets mLocked, so
     * setStatus(2) or setStatus(3) both leave mLocked false. These fields are public and not
     * final.
     */
    public static int CAR_STATUS_LOCKED = 0;
    public static int CAR_STATUS_UNLOCKED = 1;
    public static int CAR_STAY = 2;
    public static int CAR_STATUS_MOVE = 3;

    /**
     * Last value passed to setStatus, returned unchanged by getStatus.
     */
    private static int mStatus;

    public static boolean mLocked = false;
    public static boolean mCanLocked = true;
    public static boolean mEngineStart = false;
    public static boolean mNotificationOpen = false;
    public static boolean mDashboardPowerMode = false;
    public static boolean mIsWhiteColor = true;
    public static boolean mKeyInSide = false;
    /**
     * Last gear mode seen by fetchMode, used to suppress repeated ModeFetchEvents; because it
     * starts at 0, a first report of mode 0 posts nothing.
     */
    public static int mPreviousMode = 0;
    public static long mLastVehicleStatusTime = 0;
    /**
     * ARGB colour int that setEmotionLight writes into the light parameter before sending it.
     */
    private static int mLastSelectedEmotionColor=0xff00ff00;
    /**
     * Plain flag exposed through isWorkaroundBluetooth/setWorkaroundBluetooth; nothing in this
     * class reads it otherwise.
     */
    private  static  boolean mIsWorkaroundBluetooth=false;
    /**
     * Locally cached smart-light timing; setmSmartLightTime changes these only after the device
     * reports success, so until then the getters return the defaults (delay 5, begin 0, end 0).
     */
    private static int mSmartLightDelayTime=5;
    private static int mSmartLightBeginTime=0;
    private static int mSmartLightEndTime=0;

    public static int getLastSelectedEmotionColor() {
        return mLastSelectedEmotionColor;
    }

    public static void setLastSelectedEmotionColor(int lastSelectedEmotionColor) {
        mLastSelectedEmotionColor = lastSelectedEmotionColor;
    }

    public static boolean isWorkaroundBluetooth() {
        return mIsWorkaroundBluetooth;
    }

    public static void setWorkaroundBluetooth(boolean isWorkaroundBluetooth) {
        mIsWorkaroundBluetooth = isWorkaroundBluetooth;
    }
    public static int getmSmartLightDelayTime() {
        return mSmartLightDelayTime;
    }

    public static int getmSmartLightEndTime() {
        return mSmartLightEndTime;
    }

    public static int getmSmartLightBeginTime() {
        return mSmartLightBeginTime;
    }

    /**
     * Writes start, end and delay into RikyInfoBtUtils.mLightParamter when one exists, or into a
     * fresh LightParameter otherwise, then sends it. Reusing the shared object means fields not
     * set here, such as the colour set by setEmotionLight, go out unchanged with it.
     */
    public static void setmSmartLightTime(final int begin, final int end, final int delay) {
        RikyInfoBtUtils.LightParameter parameter=RikyInfoBtUtils.mLightParamter;
        if (parameter == null) parameter = new RikyInfoBtUtils.LightParameter();
        if (parameter != null) {
            parameter.start =begin;
            parameter.end = end;
            parameter.delay = delay;
            RikyInfoBtUtils.setLightCustParams(parameter,new RikyInfoBtUtils.OnResultListener(){
                @Override
                public void onResult(boolean result) {
                    ToastTool.showDebugMessage("智能灯开始时间设置" + result);
                    // The cached values follow only a confirmed write; on a false result the
                    // getters keep returning the previous begin/end/delay.
                    if (result){
                        mSmartLightBeginTime=begin;
                        mSmartLightEndTime =end;
                        mSmartLightDelayTime =delay;
                    }
                }

            });
        }

    }
    /**
     * Receives one of the EMOTION_LIGHT_SETTING_* codes from setEmotionLight.
     */
    public interface OnEmotionLightSettingListener {
        void onResult(int result);
    }

    public static int getStatus() {
        return mStatus;
    }

    /**
     * mLocked is derived from the status here and nowhere else in this class, so writing mStatus
     * any other way would leave the two out of step.
     */
    public static void setStatus(int status) {
        mStatus = status;
        if (status == CAR_STATUS_LOCKED) {
            mLocked = true;
        } else {
            mLocked = false;
        }
    }


    /**
     * Reads the shared bean, so the value is whatever setVehicleBean last copied or what was
     * loaded from persistence at class load.
     */
    public static String getVin() {
        return vehicleBean.vin;
    }

    /**
     * Same source as getVin; cpy is the int copy of the bound vehicle's snCpy.
     */
    public static int getSnCpy() {
        return vehicleBean.cpy;
    }

    static  {
        // Runs when the class is first touched, so LocalStorage and PersistUtils must already be
        // usable at that point.
        initVehicleBean();

    }

    /**
     * Tries PersistUtils.selectVehicleBean for the stored account with false, then with true, and
     * finally falls back to an empty VehicleBean, so vehicleBean is set after this returns even
     * when nothing is persisted.
     */
    static void initVehicleBean(){
        LogUtils.d("initVehicleBean", "1");
        vehicleBean = PersistUtils.selectVehicleBean(LocalStorage.getAccountId(),false);
        if (vehicleBean==null) {
            LogUtils.d("initVehicleBean", "2");
            vehicleBean = PersistUtils.selectVehicleBean(LocalStorage.getAccountId(),true);
        }
        if (vehicleBean==null) {
            LogUtils.d("initVehicleBean", "3");
            vehicleBean = new VehicleBean();
        }
    }



    /**
     * Replaces the shared bean with an empty one; any code still holding the old reference keeps
     * seeing the old values.
     */
    public static void resetVehicleBean(){
        if (vehicleBean!=null)
            vehicleBean=null;
        vehicleBean =new VehicleBean();
    }

    public static void resetRealTimeData() {

    }

    /**
     * Starts three independent asynchronous requests with no ordering between their results;
     * passing null to fetchVehicleLocation also makes it post ReFetchVehicleLocEvent on success.
     */
    public static void refetchData() {
        fetchVehicleStatus();
        fetchVehicleRidingStat();
        fetchVehicleLocation(null);
    }

    /**
     * Called with null right away when no vehicle is selected; on a successful fetch it gets the
     * converted coordinates.
     */
    public interface FetchVehicleLocationCallback {
        void onVehicleLocationFetched(LatLng latLng);
    }

    /**
     * Cache of the last resolved vehicle; getCurrentSelectedVehicle reloads it from PersistUtils
     * whenever its snId differs from the serial stored in LocalStorage.
     */
    private static BindedVehicle currentSelectedVehicle = null;

    /**
     * Resolves the selection from LocalStorage and refreshes vehicleBean on each non-null result.
     * With no stored serial and persisted vehicles [A, B], it picks A, stores A.snId as the
     * selection and copies A into the bean; with no persisted vehicles it returns null and leaves
     * everything untouched.
     */
    public static BindedVehicle getCurrentSelectedVehicle() {
        String sn = LocalStorage.getCurrSelectedVehicle();
        if (TextUtils.isEmpty(sn)) {
            List<BindedVehicle> vehicles = PersistUtils.getBindedVehicles();
            if (vehicles != null && !vehicles.isEmpty()) {
                currentSelectedVehicle = vehicles.get(0);
                //save to local globalstorage currSelectedVehicle
                LocalStorage.setCurrSelectedVehicle(currentSelectedVehicle.snId);
                setVehicleBean(currentSelectedVehicle);
                return currentSelectedVehicle;
            } else {
                return null;
            }
        } else {
            // First call after start-up with a stored serial: nothing cached yet, so load it; a
            // serial with no persisted vehicle yields null without touching the bean.
            if (currentSelectedVehicle == null) {
                currentSelectedVehicle = PersistUtils.getBindedVehicle(sn);
                if (currentSelectedVehicle == null) {
                    return null;
                }
            }
            // Stored selection changed since the last call (for example via
            // setCurrentSelectedVehicle), so the cached object is stale and is reloaded by the new
            // serial.
            if (!currentSelectedVehicle.snId.equals(sn)) {
                currentSelectedVehicle = PersistUtils.getBindedVehicle(sn);
                if (currentSelectedVehicle == null) {
                    return null;
                }
            }
            setVehicleBean(currentSelectedVehicle);
            return currentSelectedVehicle;
        }
    }

    /**
     * Persists the serial first so the following resolve picks it up and copies that vehicle into
     * vehicleBean; if the serial is not persisted, the stored selection changes but the bean keeps
     * its previous identifiers.
     */
    public static void setCurrentSelectedVehicle(String snId) {
        LocalStorage.setCurrSelectedVehicle(snId);
        getCurrentSelectedVehicle();
    }

    /**
     * Copies only identity and controller credentials; location, battery and riding fields are not
     * cleared here and change only when the fetch methods write them.
     */
    private static void setVehicleBean(BindedVehicle bindedVehicle) {
        vehicleBean.vin = bindedVehicle.snId;
        vehicleBean.vinpwd = bindedVehicle.snPassword;
        // Narrowed to int to fit the bean's cpy field, which the cloud requests later send back as
        // sncpy.
        vehicleBean.cpy = (int)bindedVehicle.snCpy;
        vehicleBean.controllerAddr = bindedVehicle.controllerAddress;
        vehicleBean.controllerKey = bindedVehicle.controllerPassword;
        vehicleBean.accountId = bindedVehicle.userId;
    }

    /**
     * Requests the location of the vehicle resolved by getCurrentSelectedVehicle (not the bean's
     * vin directly), which also refreshes vehicleBean as a side effect.
     */
    public static void fetchVehicleLocation(final FetchVehicleLocationCallback callback) {
        LogUtils.d(TAG, "fetch vehicleLocation");
        final BindedVehicle vehicle = getCurrentSelectedVehicle();
        if (vehicle == null) {
            if (callback != null) {
                callback.onVehicleLocationFetched(null);
            }
        } else {
            YadeaCommonRequest paramsJson = new YadeaCommonRequest();
            paramsJson.sn = vehicle.snId;
            paramsJson.sncpy = vehicle.snCpy;

            RestClient.getRestService().vehicleLocation(paramsJson, new Callback<RestResponse>() {
                @Override
                public void success(RestResponse restResponse, Response response) {
                    LogUtils.d(TAG, "vehicleLocation");
                    // Only errorCode "0" is handled; other codes and transport failures reach
                    // neither the callback nor EventBus.
                    if (restResponse.mErrorCode.equals("0")) {
                        // mData is re-serialized with the shared Gson and parsed again to obtain a
                        // typed YadeaLocation.
                        String str = RestClient.getGson().toJson(restResponse.mData);
                        YadeaLocation loc = RestClient.getGson().fromJson(str, YadeaLocation.class);

                        try {
                            // The raw lat/lng is passed through ChangeGPS.transform before use; a
                            // null location or a conversion error lands in the catch below, which
                            // only logs, so no callback or event follows.
                            DPoint pai = new DPoint(ChangeGPS.transform(loc.lat, loc.lng).latitude, ChangeGPS.transform(loc.lat, loc.lng).longitude);
                            if (callback != null) {
                                // The callback runs before the bean is updated, so a callback that
                                // reads vehicleBean.lat still sees the previous value; it should
                                // use its LatLng argument.
                                callback.onVehicleLocationFetched(new LatLng(pai.getLatitude(), pai.getLongitude()));
                            }
                            vehicleBean.lat = pai.getLatitude();
                            vehicleBean.lng = pai.getLongitude();

                            // Posted on every successful conversion, tagged with the vehicle's
                            // snId so subscribers can ignore results for a vehicle no longer
                            // selected.
                            EventBus.getDefault().post(new FetchVehicleLocEvent().withIdentifier(vehicle.snId).withLatLng(new LatLng(VehicleUtils.vehicleBean.lat, VehicleUtils.vehicleBean.lng)));
                            // The extra event is posted only for callback-less calls such as the
                            // one from refetchData.
                            if (callback == null) {
                                EventBus.getDefault().post(new ReFetchVehicleLocEvent());
                            }

                        } catch (Exception e) {
                            LogUtils.d(TAG, "coordinate convert failed");
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    LogUtils.d(TAG, "get vehicle location error!!!");

                }
            });
        }
    }

    /**
     * Chooses the Bluetooth route when Bluetooth is open and BLE is supported, passing cloud=true;
     * otherwise it uses fetchVehicleStatusByCloud.
     */
    public static void fetchVehicleStatus() {
        if (RikyInfoBtUtils.mIsBtOpen && RikyInfoBtUtils.isBleSupported()) {
            ToastTool.showDebugMessage("车辆状态蓝牙接口");
            fetchVehicleStatusByBleByCloud(true, null);

        } else {
            ToastTool.showDebugMessage("车辆状态云接口");
            fetchVehicleStatusByCloud();

        }
    }

    /**
     * Bluetooth-only variant: same entry point with cloud=false and the caller's listener.
     */
    public static void fetchVehicleStatusByBle(RikyInfoBtUtils.OnResultListener listener) {
        fetchVehicleStatusByBleByCloud(false, listener);
    }

    public static void fetchVehicleStatusByBleByCloud(boolean cloud, RikyInfoBtUtils.OnResultListener listener) {
    }


    /**
     * Uses the bean's vin and cpy, so it reports on whichever vehicle was last copied into the
     * bean.
     */
    public static void fetchVehicleStatusByCloud(){
        YadeaCommonRequest paramsJson = new YadeaCommonRequest();
        paramsJson.sn = vehicleBean.vin;
        paramsJson.sncpy = vehicleBean.cpy;
        RestClient.getRestService().batterStatus(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")) {
                    FetchVehicleRTStatusEvent fetchVehicleRTStatusEvent=new FetchVehicleRTStatusEvent();
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    BatteryStatusResponse status = RestClient.getGson().fromJson(str, BatteryStatusResponse.class);
                    // Each value is written to the shared bean and, where the event has a field,
                    // to the posted FetchVehicleRTStatusEvent.
                    VehicleUtils.vehicleBean.batteryRest = status.batteryRest;
                    fetchVehicleRTStatusEvent.soc=status.batteryRest;
                    VehicleUtils.vehicleBean.batteryDistanceRest = status.batteryRestDistance;
                    // The cast binds before the division, so the distance is truncated to an int
                    // and then integer-divided: 12345.9 becomes 12345, then 12.
                    fetchVehicleRTStatusEvent.strRemainingMileage=(int)status.batteryRestDistance/1000;
                    VehicleUtils.vehicleBean.batteryExchangeCount = status.batteryExchangeCount;
                    VehicleUtils.vehicleBean.timestamp = status.timestamp;
                    EventBus.getDefault().post(fetchVehicleRTStatusEvent);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get vehicle status error!!!");
            }
        });

    }


    /**
     * Uses the serial stored in LocalStorage in the URL path rather than vehicleBean.vin; if no
     * vehicle is selected the path ends in whatever getCurrSelectedVehicle returns.
     */
    public static void fetchVehicleRidingStat() {
        String carvin = LocalStorage.getCurrSelectedVehicle();
        String requetsURL = Constants.BASE_URI + "/yadea/v1/machine/today/" + carvin;

        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                // Parsed with fastjson rather than the Gson used by the Retrofit calls; the raw
                // body string is parsed here.
                JSONObject rootObj = JSONObject.parseObject(t);
                String errorCode = rootObj.getString("errorCode");
                if ("0".equals(errorCode)) {
                    JSONObject dataObj = rootObj.getJSONObject("data");
                    // An absent or empty data object is skipped without an event.
                    if (dataObj != null && !dataObj.isEmpty()) {
                        boolean hasResult = false;
                        try {
                            // Each non-empty field below is parsed and written to the bean
                            // independently, so a parse failure on a later field leaves earlier
                            // fields already updated.
                            TodayStateResponse status = JSONObject.parseObject(rootObj.getString("data"), TodayStateResponse.class);
                            if (status == null) {
                                return;
                            }
                            if (!TextUtils.isEmpty(status.distanceTotal)) {
                                // Distance strings go through Float and are truncated: "12.7"
                                // becomes 12. Time strings use Long.valueOf, so "12.5" throws and
                                // is caught below.
                                vehicleBean.totalMileage = Float.valueOf(status.distanceTotal).longValue();
                                hasResult = true;
                            }
                            if (!TextUtils.isEmpty(status.timeTotal)) {
                                vehicleBean.totalTime = Long.valueOf(status.timeTotal);
                                hasResult = true;
                            }
                            if (!TextUtils.isEmpty(status.timeToday)) {
                                vehicleBean.todayTime = Long.valueOf(status.timeToday);
                                hasResult = true;
                            }
                            if (!TextUtils.isEmpty(status.socToday)) {
                                vehicleBean.todayCost = Integer.valueOf(status.socToday);
                                hasResult = true;
                            }
                            if (!TextUtils.isEmpty(status.distanceToday)) {
                                vehicleBean.todayDistance = Float.valueOf(status.distanceToday).longValue();
                                hasResult = true;
                            }
                        } catch (Exception e) {
                            // Any parse exception cancels the event even though some bean fields
                            // may already have been written.
                            hasResult = false;
                        }
                        // Subscribers are notified only when at least one field was parsed and no
                        // exception occurred.
                        if (hasResult) {
                            EventBus.getDefault().post(new FetchTodayEvent());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                L.e("fetchVehicleRidingStat() ! --> get error code " + errorNo + ", " + strMsg);
                LogUtils.d(TAG, "get vehicle status error!!!");

            }
        };

        // GET request with RxVolley caching enabled (shouldCache true, cacheTime 1), so repeated
        // calls may be answered from the cache.
        new RxVolley.Builder()
                .url(requetsURL)
                .httpMethod(RxVolley.Method.GET)
                .cacheTime(1)
                .contentType(RxVolley.ContentType.JSON)
                .shouldCache(true)
                .callback(callback)
                .encoding("UTF-8")
                .doTask();

    }

    public interface FetchVehicleDriveMonthStateListener {
        void onSuccess(FetchVehicleDriveMonthDataResponse data);
    }

    /**
     * The listener is called only for errorCode "0"; other codes and transport failures only log,
     * so a caller waiting on it may never hear back.
     */
    public static void fetchVehicleDriveMonthState(final FetchVehicleDriveMonthStateListener listener) {
        YadeaCommonRequest paramsJson = new YadeaCommonRequest();
        paramsJson.sn = vehicleBean.vin;
        paramsJson.sncpy = vehicleBean.cpy;
        RestClient.getRestService().fetchVehicleDriveMonthState(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")) {
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    FetchVehicleDriveMonthDataResponse data = RestClient.getGson().fromJson(str, FetchVehicleDriveMonthDataResponse.class);
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get vehicle data error!!!");

            }
        });
    }

    public interface FetchVehicleDriveDayStateListener {
        void onSuccess(FetchVehicleDriveDayDataResponse data);
    }

    /**
     * Same contract as fetchVehicleDriveMonthState, against the day-state endpoint.
     */
    public static void fetchVehicleDriveDayState(final FetchVehicleDriveDayStateListener listener) {
        YadeaCommonRequest paramsJson = new YadeaCommonRequest();
        paramsJson.sn = vehicleBean.vin;
        paramsJson.sncpy = vehicleBean.cpy;
        RestClient.getRestService().fetchVehicleDriveDayState(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")) {
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    FetchVehicleDriveDayDataResponse data = RestClient.getGson().fromJson(str, FetchVehicleDriveDayDataResponse.class);
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get vehicle data error!!!");

            }
        });
    }

    public interface FetchVehicleDriveHistoryListener {
        void onSuccess(List<FetchVehicleDriveHistoryResponse> data);
    }

    /**
     * Pages of five records for the bean's vehicle. Unlike the month and day fetches, both a
     * non-zero errorCode and a transport failure reach the listener as null, so callers can stop a
     * loading state either way.
     */
    public static void fetchVehicleDriveHistoryState(final FetchVehicleDriveHistoryListener listener, int pageNumber) {
        FetchVehicleDriveHistoryRequest paramsJson = new FetchVehicleDriveHistoryRequest();
        paramsJson.sn = vehicleBean.vin;
        paramsJson.sncpy = vehicleBean.cpy;
        paramsJson.pageNumber = pageNumber;
        paramsJson.pageSize = 5;
        RestClient.getRestService().fetchVehicleDriveHistory(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")) {
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    // TypeToken keeps the generic element type so Gson builds a List of
                    // FetchVehicleDriveHistoryResponse rather than a list of maps.
                    List<FetchVehicleDriveHistoryResponse> data = RestClient.getGson().fromJson(str, new TypeToken<List<FetchVehicleDriveHistoryResponse>>() {
                    }.getType());
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get vehicle data error!!!");
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }
        });
    }


    public interface FetchVehicleBatteryHistoryListener {
        void onSuccess(List<FetchVehicleBatteryHistoryResponse> data);
    }

    /**
     * Same paging and null-on-failure contract as fetchVehicleDriveHistoryState, against the
     * battery history endpoint.
     */
    public static void fetchVehicleBatteryHistoryState(final FetchVehicleBatteryHistoryListener listener, int pageNumber) {
        FetchVehicleBatteryHistoryRequest paramsJson = new FetchVehicleBatteryHistoryRequest();
        paramsJson.sn = vehicleBean.vin;
        paramsJson.sncpy = vehicleBean.cpy;
        paramsJson.pageNumber = pageNumber;
        paramsJson.pageSize = 5;
        RestClient.getRestService().fetchVehicleBatteryHistory(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")) {
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    List<FetchVehicleBatteryHistoryResponse> data = RestClient.getGson().fromJson(str, new TypeToken<List<FetchVehicleBatteryHistoryResponse>>() {
                    }.getType());
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess(null);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get vehicle data error!!!");
                if (listener != null) {
                    listener.onSuccess(null);
                }
            }
        });
    }

    /**
     * Asks the Bluetooth layer for the gear mode and posts ModeFetchEvent only when it differs
     * from mPreviousMode, so repeated identical reports produce one event.
     */
    public static void fetchMode() {
        RikyInfoBtUtils.getGearParams(new RikyInfoBtUtils.GearListener() {
            @Override
            public void OnGearListener(int mode) {
                if (mode != mPreviousMode) {
                    EventBus.getDefault().post(new ModeFetchEvent(mode));
                    mPreviousMode = mode;
                }
            }
        });
    }


    /**
     * Maps a percentage to one of six drawables: 81 and up gives 05, 61–80 gives 04, 41–60 gives
     * 03, 21–40 gives 02, 2–20 gives 01, and 0 or 1 gives 00. For example 50 selects battery_03; a
     * negative value leaves the background unchanged.
     */
    public static void setBatteryImage(ImageView batteryImage, int batteryValue) {
        if (batteryValue > 80) {
            batteryImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.battery_05));
        } else if (batteryValue > 60) {
            batteryImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.battery_04));
        } else if (batteryValue > 40) {
            batteryImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.battery_03));
        } else if (batteryValue > 20) {
            batteryImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.battery_02));
        } else if (batteryValue > 1) {
            batteryImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.battery_01));
        } else if (batteryValue >= 0) {
            batteryImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.battery_00));
        }
    }

    /**
     * Same thresholds as setBatteryImage, applied to the mileage drawables; 1 selects mileage_00
     * and 2 selects mileage_01.
     */
    public static void setMileageImage(ImageView mileageImage, int batteryValue) {
        if (batteryValue > 80) {
            mileageImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.mileage_05));
        } else if (batteryValue > 60) {
            mileageImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.mileage_04));
        } else if (batteryValue > 40) {
            mileageImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.mileage_03));
        } else if (batteryValue > 20) {
            mileageImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.mileage_02));
        } else if (batteryValue > 1) {
            mileageImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.mileage_01));
        } else if (batteryValue >= 0) {
            mileageImage.setBackground(GlobalContext.getGlobalContext().getResources().getDrawable(R.drawable.mileage_00));
        }
    }



    public interface FetchRepairStoresCallback {
        void onRepairStoresFetched(List<RepairStore> repairStores);
    }

    /**
     * Dereferences the result of getCurrentSelectedVehicle and the callback without checks, so a
     * vehicle must be selected and a callback supplied.
     */
    public static void fetchMaintShopsByDistance(final LatLng latLng, int distance, final FetchRepairStoresCallback callback) {
        BindedVehicle vehicle = getCurrentSelectedVehicle();

        RepairFetchRequest paramsJson = new RepairFetchRequest();
        paramsJson.sn = vehicle.snId;
        paramsJson.sncpy = vehicle.snCpy;
        paramsJson.lat = latLng.latitude;
        paramsJson.lng = latLng.longitude;
        paramsJson.distance = distance;

        RestClient.getRestService().fetchRepairStores(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                // Both HTTP 200 and errorCode "0" are required; otherwise the callback is not
                // invoked.
                if (response.getStatus() == 200 && restResponse.mErrorCode.equals("0")) {
                    try {
                        String s = RestClient.getGson().toJson(restResponse.mData);
                        List<RepairStore> repairStores = RestClient.getGson().fromJson(s, new TypeToken<List<RepairStore>>() {
                        }.getType());
                        callback.onRepairStoresFetched(repairStores);
                    } catch (Exception e) {
                        // A conversion failure is reported as null, the same way as a transport
                        // failure below.
                        callback.onRepairStoresFetched(null);
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get vehicle location error!!!");
                callback.onRepairStoresFetched(null);
            }
        });
    }

    /**
     * Reads the locally persisted list only; no network request is made.
     */
    public static List<BindedVehicle> getBindedVehicles() {
        List<BindedVehicle> bindedVehicles = PersistUtils.getBindedVehicles();
        return bindedVehicles;
    }

    public interface FetchBindedVehiclesCallback {
        void onBindedVehiclesFetched(List<BindedVehicle> bindedVehicles);
    }

    /**
     * Posts the stored account id to the bind list endpoint and hands the parsed list to the
     * callback. A non-zero errorCode produces no callback; a transport failure produces null.
     */
    public static void fetchBindedVehicles(final FetchBindedVehiclesCallback callback) {
        FetchBindVehiclesRequest request = new FetchBindVehiclesRequest();
        request.userId =LocalStorage.getAccountId();

        String jsonParam = JSONObject.toJSONString(request);

        String requetsURL = Constants.BASE_URI + "/yadea/v1/machine/bind/list";

        HttpParams params = new HttpParams();
        params.putJsonParams(jsonParam);

        HttpCallback theCallback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                JSONObject rootObj = JSONObject.parseObject(t);
                String errorCode = rootObj.getString("errorCode");


                if ("0".equals(errorCode)) {

                    String dataString = rootObj.getString("data");

                    List<BindedVehicle> bindedVehicles = JSONObject.parseObject(dataString, new TypeReference<List<BindedVehicle>>() {
                    });

                    // The persisted list for the account is replaced only when the server returns
                    // at least one vehicle; an empty or null list leaves stored vehicles in place
                    // but is still passed to the callback.
                    if (bindedVehicles != null && !bindedVehicles.isEmpty()) {
                        PersistUtils.deleteUserAllBindedVehicle(LocalStorage.getAccountId());
                        PersistUtils.saveBindedVehicles(bindedVehicles);
                    }

                    callback.onBindedVehiclesFetched(bindedVehicles);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                L.e("fetchBindedVehicles() --> get error code " + errorNo + ", " + strMsg);
                callback.onBindedVehiclesFetched(null);
            }
        };

        new RxVolley.Builder()
                .url(requetsURL)
                .httpMethod(RxVolley.Method.POST)
                .contentType(RxVolley.ContentType.JSON)
                .params(params)
                .callback(theCallback)
                .encoding("UTF-8")
                .doTask();
    }

    public interface BindVehicleCallback {
        void onBindVehicleSuccess(String snId);
        void onBindVehicleFailed(Throwable throwable);
    }

    /**
     * The callback's success method fires only for errorCode "0"; a successful HTTP call with
     * another code produces no callback.
     */
    public static void bindVehicle(final BindedVehicle vehicle, final BindVehicleCallback callback) {
        BindVehicleRequest request = new BindVehicleRequest();
        // The stored account id is converted with Long.valueOf for the request's userId.
        request.userId=Long.valueOf(LocalStorage.getAccountId());
        request.snId = vehicle.snId;
        request.snCpy = vehicle.snCpy;
        request.snPassword = vehicle.snPassword;
        
        RestClient.getRestService().bindVehicle(request, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                LogUtils.d(TAG, "bind success");
                if (restResponse.mErrorCode.equals("0")) {
                    callback.onBindVehicleSuccess(vehicle.snId);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get binded vehicles error!!!");
                Throwable throwable = error;
                // Error bodies are read as RestResponse to get the server's errorCode.
                RestResponse restResponse = (RestResponse)error.getBodyAs(RestResponse.class);
                if (restResponse == null) {//network eror
                    ToastTool.showDebugMessage("请检查网络");
                } else {
                    // Codes "21" and "22" replace the throwable with an Exception carrying a user
                    // message; "68" and "69" only show a toast and still pass the original
                    // RetrofitError, as does any other code.
                    if (restResponse.mErrorCode.equals("21")) {
                        throwable = new Exception("车架号不存在");
                    } else if (restResponse.mErrorCode.equals("22")) {
                        throwable = new Exception("车架号密码错误");
                    } else if(restResponse.mErrorCode.equals("68")){
                        ToastUtils.show(GlobalContext.getGlobalContext(),"Z3新车绑定业务已停止，具体信息请联系销售专员");
                    }else if(restResponse.mErrorCode.equals("69")){
                        ToastUtils.show(GlobalContext.getGlobalContext(),"用户绑定数量达到上限");
                    }
                    callback.onBindVehicleFailed(throwable);
                }
            }
        });
    }

	public interface UnbindVehicleCallback {
		void onUnbindVehicleResult(boolean isSuccess);
	}

	/**
	 * Sends the vehicle's own userId, not the stored account id. The callback gets true only for
	 * errorCode "0", false on transport failure, and nothing for other codes; persisted vehicles
	 * and the current selection are not changed here.
	 */
	public static void unbindVehicle(final BindedVehicle vehicle, final UnbindVehicleCallback callback) {
		UnbindVehicleRequest request = new UnbindVehicleRequest();
		request.snId = vehicle.snId;
		request.snCpy = vehicle.snCpy;
		request.userId = vehicle.userId;

        String jsonParam = JSONObject.toJSONString(request);

        String requetsURL = Constants.BASE_URI + "/yadea/v1/machine/unbind/machine";

        HttpParams params = new HttpParams();
        params.putJsonParams(jsonParam);

        HttpCallback theCallback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                JSONObject rootObj = JSONObject.parseObject(t);
                String errorCode = rootObj.getString("errorCode");

                if ("0".equals(errorCode)) {//unbind success
					callback.onUnbindVehicleResult(true);
				}
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                L.e("unbindVehicle() --> get error code " + errorNo + ", " + strMsg);
				callback.onUnbindVehicleResult(false);
            }
        };

        new RxVolley.Builder()
                .url(requetsURL)
                .httpMethod(RxVolley.Method.POST)
                .contentType(RxVolley.ContentType.JSON)
                .params(params)
                .shouldCache(false)
                .callback(theCallback)
                .encoding("UTF-8")
                .doTask();
    }


    /**
     * Copies the last selected colour into the shared light parameter (or a fresh one) and sends
     * it; timing fields already present on a shared parameter are sent along unchanged.
     */
    public static void setEmotionLight(final OnEmotionLightSettingListener listener){
        RikyInfoBtUtils.LightParameter parameter=RikyInfoBtUtils.mLightParamter;
        if (parameter==null) parameter=new RikyInfoBtUtils.LightParameter();
        if(parameter!=null){
            parameter.color=VehicleUtils.getLastSelectedEmotionColor();
            RikyInfoBtUtils.setLightCustParams(parameter, new RikyInfoBtUtils.OnResultListener() {
                @Override
                public void onResult(boolean result) {
                    ToastTool.showDebugMessage("心情灯设置" + result);
                    if (listener != null) {
                        listener.onResult(result ? EMOTION_LIGHT_SETTING_OK : EMOTION_LIGHT_SETTING_FAIL);
                    }
                }
            });
        }
    }

    public interface FetchBindedVehicleCallback {
        void onFetchBindedVehicle(BindedVehicle bindedVehicle);
    }
    /**
     * Looks up a vehicle by serial, cpy and password, wraps it as a BindedVehicle owned by the
     * current account, persists it with PersistUtils.saveBindedVehicle and returns it. A non-zero
     * errorCode produces no callback; a transport failure produces null.
     */
    public static void fetchBindedVehicle(String sn, long sncpy, String snpassword, final FetchBindedVehicleCallback callback) {
        ListVehicleIdRequest request = new ListVehicleIdRequest();
        request.sn = sn;
        request.sncpy = sncpy;
        request.snpassword = snpassword;

        String jsonParam = JSONObject.toJSONString(request);

        String requetsURL = Constants.BASE_URI + "/yadea/v1/machine/sn/list";

        HttpParams params = new HttpParams();
        params.putJsonParams(jsonParam);

        HttpCallback theCallback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                JSONObject rootObj = JSONObject.parseObject(t);
                String errorCode = rootObj.getString("errorCode");


                if ("0".equals(errorCode)) {

                    String dataString = rootObj.getString("data");

                    Vehicle vehicle = JSONObject.parseObject(dataString, Vehicle.class);

                    // Only the listed fields are copied from Vehicle; anything else on
                    // BindedVehicle keeps its default.
                    BindedVehicle bv=new BindedVehicle();
                    bv.userId=LocalStorage.getAccountId();
                    bv.snId=vehicle.snId;
                    bv.snCpy=vehicle.snCpy;
                    bv.snPassword=vehicle.snPassword;
                    bv.controllerId=vehicle.controllerId;
                    bv.controllerPassword=vehicle.controllerPassword;
                    bv.controllerAddress=vehicle.controllerAddress;
                    bv.createTime=vehicle.createTime;
                    bv.eletControllerId=vehicle.eletControllerId;
                    bv.gpsId=vehicle.gpsId;
                    bv.gpsCpy=vehicle.gpsCpy;
                    bv.frontForkId=vehicle.frontForkId;
                    bv.imsi=vehicle.imsi;
                    bv.machineStatus=vehicle.machineStatus;
                    bv.machineType=vehicle.machineType;
                    bv.machineKind=vehicle.machineKind;
                    bv.meterId=vehicle.meterId;

                    if(bv !=null){
                        PersistUtils.saveBindedVehicle(bv);
                    }
                    callback.onFetchBindedVehicle(bv);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                L.e("fetchBindedVehicles() --> get error code " + errorNo + ", " + strMsg);
                callback.onFetchBindedVehicle(null);
            }
        };

        new RxVolley.Builder()
                .url(requetsURL)
                .httpMethod(RxVolley.Method.POST)
                .contentType(RxVolley.ContentType.JSON)
                .params(params)
                .shouldCache(false)
                .callback(theCallback)
                .encoding("UTF-8")
                .doTask();
    }

    /**
     * Same lookup and field copy as fetchBindedVehicle, except the result is handed to the
     * callback without being persisted.
     */
    public static void fetchBindedVehicleWithoutSave(String sn, long sncpy, String snpassword, final FetchBindedVehicleCallback callback) {
        ListVehicleIdRequest request = new ListVehicleIdRequest();
        request.sn = sn;
        request.sncpy = sncpy;
        request.snpassword = snpassword;

        String jsonParam = JSONObject.toJSONString(request);

        String requetsURL = Constants.BASE_URI + "/yadea/v1/machine/sn/list";

        HttpParams params = new HttpParams();
        params.putJsonParams(jsonParam);

        HttpCallback theCallback = new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                JSONObject rootObj = JSONObject.parseObject(t);
                String errorCode = rootObj.getString("errorCode");


                if ("0".equals(errorCode)) {

                    String dataString = rootObj.getString("data");
                    Vehicle vehicle = JSONObject.parseObject(dataString, Vehicle.class);
                    BindedVehicle bv=new BindedVehicle();
                    bv.userId=LocalStorage.getAccountId();
                    bv.snId=vehicle.snId;
                    bv.snCpy=vehicle.snCpy;
                    bv.snPassword=vehicle.snPassword;
                    bv.controllerId=vehicle.controllerId;
                    bv.controllerPassword=vehicle.controllerPassword;
                    bv.controllerAddress=vehicle.controllerAddress;
                    bv.createTime=vehicle.createTime;
                    bv.eletControllerId=vehicle.eletControllerId;
                    bv.gpsId=vehicle.gpsId;
                    bv.gpsCpy=vehicle.gpsCpy;
                    bv.frontForkId=vehicle.frontForkId;
                    bv.imsi=vehicle.imsi;
                    bv.machineStatus=vehicle.machineStatus;
                    bv.machineType=vehicle.machineType;
                    bv.machineKind=vehicle.machineKind;
                    bv.meterId=vehicle.meterId;
                    callback.onFetchBindedVehicle(bv);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                L.e("fetchBindedVehicles() --> get error code " + errorNo + ", " + strMsg);
                callback.onFetchBindedVehicle(null);
            }
        };

        new RxVolley.Builder()
                .url(requetsURL)
                .httpMethod(RxVolley.Method.POST)
                .contentType(RxVolley.ContentType.JSON)
                .params(params)
                .shouldCache(false)
                .callback(theCallback)
                .encoding("UTF-8")
                .doTask();
    }

    /**
     * Connects with the controller address and key currently in vehicleBean, so the vehicle should
     * be copied into the bean before the first call; later calls return at once until
     * setHasInitRikySDK(false).
     */
    public static void initRikySDK(Activity activity){
        if (hasInitRikySDK) return;
        RikyInfoBtUtils.checkBleStatus(activity);
        RikyInfoBtUtils.connect(vehicleBean.controllerAddr, vehicleBean.controllerKey);
        hasInitRikySDK=true;
    }
    /**
     * Writes the bean's coordinates directly without posting FetchVehicleLocEvent, so subscribers
     * are not told of this change.
     */
    public static void updateLocation(LatLng latLng){
        vehicleBean.lat=latLng.latitude;
        vehicleBean.lng=latLng.longitude;
    }
    private static Float nearStoreLat=null;
    private static Float nearStoreLng=null;


    public static void setHasInitRikySDK(boolean hasInitRikySDK) {
        VehicleUtils.hasInitRikySDK = hasInitRikySDK;
    }

    /**
     * Boolean result callback used by setGeofence and setBatterySetting.
     */
    public interface OnResultListener {
        void onResult(boolean result);
    }

    public interface OnFetchFaultListener {
        void onResult(boolean isOk);
    }
    public static void fetchFault(@NonNull final OnFetchFaultListener listener){
    }
    /**
     * Reports the parsed fault status only when errorCode is "0" and data is present; other codes
     * and transport failures only log.
     */
    private static void fetchFaultByCloud(@NonNull final OnFetchFaultListener listener){
        final YadeaCommonRequest paramsJson = new YadeaCommonRequest();
        paramsJson.sn = vehicleBean.vin;
        paramsJson.sncpy = vehicleBean.cpy;
        RestClient.getRestService().getFault(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")&&restResponse.mData!=null) {
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    VehicleYadeaFaultResponse status = RestClient.getGson().fromJson(str, VehicleYadeaFaultResponse.class);
                    listener.onResult(status.isOk());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "get vehicle status error!!!");
            }
        });
    }
    public interface FetchGeofenceSettingCallback {
        void onResult(boolean isSuccess,boolean isGeofenceOn ,double lat, double lng, int distance);
    }

    /**
     * Reads the geofence of the bean's vehicle. A transport failure, or errorCode "0" with no
     * data, reports (false, false, 0, 0, 0); a non-zero errorCode reports nothing.
     */
    public static void getGeofenceSetting(final FetchGeofenceSettingCallback listener){

        YadeaCommonRequest paramsJson = new YadeaCommonRequest();
        paramsJson.sn = VehicleUtils.vehicleBean.vin;
        paramsJson.sncpy = VehicleUtils.vehicleBean.cpy;
        RestClient.getRestService().getGeofence(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0") && restResponse.mData != null) {
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    GeofenceResponse res = RestClient.getGson().fromJson(str, GeofenceResponse.class);
                    // Both coordinates exactly 0 are treated as no fence configured;
                    // Double.compare distinguishes -0.0 from 0.0, so a -0.0 coordinate is not
                    // treated as unset.
                    if(Double.compare(res.lat,0)==0 && Double.compare(res.lng,0)==0 ){
                        listener.onResult(false,false,0,0,0 );
                    }else {
                        // The server's set value is inverted into a flag: set == 0 means the fence
                        // is on, so set = 1 reports isGeofenceOn false.
                        listener.onResult(true, res.set == 0, res.lat, res.lng, res.distance);
                    }
                }
                // Separate check for a successful response carrying no data, reported the same way
                // as an unconfigured fence.
                if (restResponse.mErrorCode.equals("0") && restResponse.mData == null ) {
                    listener.onResult(false,false,0,0,0 );
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "getGeofence error!!!");
                listener.onResult(false,false,0,0,0 );

            }
        });
    }
    /**
     * Encodes the flag the same inverted way getGeofenceSetting reads it: isGeofenceOn true sends
     * enabled = 0, false sends 1.
     */
    public static void setGeofence(final OnResultListener listener,double lat,  double lng, int distance, boolean isGeofenceOn) {
        SetGeoFenceRequest paramsJson = new SetGeoFenceRequest();
        paramsJson.sn = VehicleUtils.vehicleBean.vin;
        paramsJson.sncpy = VehicleUtils.vehicleBean.cpy;
        paramsJson.lat=lat;
        paramsJson.lng=lng;
        paramsJson.distance=distance;
        paramsJson.enabled = isGeofenceOn?0:1;
        RestClient.getRestService().setGeofence(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")) {
                    listener.onResult(true);
                } else {
                    listener.onResult(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "setGeofence error!!!");
                listener.onResult(false);
            }
        });
    }
    public interface FetchBatteryAlarmSettingCallback {
        void onResult(boolean isSuccess,boolean isBatteryOn ,int soc);
    }

    /**
     * Reports (true, enabled == 0, soc) for errorCode "0" with data; so enabled = 0 means the
     * alarm is on. Other codes and transport failures produce no callback.
     */
    public static void getBatterySetting(final FetchBatteryAlarmSettingCallback listener){

        YadeaCommonRequest paramsJson = new YadeaCommonRequest();
        paramsJson.sn = VehicleUtils.vehicleBean.vin;
        paramsJson.sncpy = VehicleUtils.vehicleBean.cpy;
        RestClient.getRestService().getBatteryAlarm(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0") && restResponse.mData != null) {
                    String str = RestClient.getGson().toJson(restResponse.mData);
                    BatteryAlarmResponse res = RestClient.getGson().fromJson(str, BatteryAlarmResponse.class);
                    listener.onResult(true,res.enabled==0,res.soc );
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "getBatteryAlarm error!!!");

            }
        });
    }
    /**
     * Same inverted encoding as getBatterySetting: isBatteryOn true sends enabled = 0. The
     * listener gets true only for errorCode "0" and false for any other code or a transport
     * failure.
     */
    public static void setBatterySetting(final OnResultListener listener,int soc,boolean isBatteryOn) {
        SetBatteryAlarmRequest paramsJson = new SetBatteryAlarmRequest();
        paramsJson.sn = VehicleUtils.vehicleBean.vin;
        paramsJson.sncpy = VehicleUtils.vehicleBean.cpy;
        paramsJson.soc=soc;
        paramsJson.enabled=isBatteryOn?0:1;
        RestClient.getRestService().setBatteryAlarm(paramsJson, new Callback<RestResponse>() {
            @Override
            public void success(RestResponse restResponse, Response response) {
                if (restResponse.mErrorCode.equals("0")) {
                    listener.onResult(true);
                } else {
                    listener.onResult(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LogUtils.d(TAG, "setBatteryAlarm error!!!");
                listener.onResult(false);
            }
        });
    }
}
