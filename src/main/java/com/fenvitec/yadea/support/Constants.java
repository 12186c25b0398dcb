/*
 * Holds app-wide constants: server host and ports, REST path fragments, broadcast actions,
 * message-type and notification codes, location settings and defaults. Two values come from the
 * app's manifest rather than from code: the static initializer reads BASE_URI and SIM_SERVICE_URI
 * from application meta-data through GlobalContext when the class is initialised. GlobalContext
 * must therefore already hold a context by then, and isProductServer depends on BASE_URI having
 * been found.
 */
package com.fenvitec.yadea.support;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.fenvitec.tboard.ui.tools.L;

public class Constants {

    /**
     * Read once from the manifest meta-data key of the same name; stays null if the package lookup
     * fails.
     */
    public static String BASE_URI;
    // the SIM-card service's host (RestClient.getMsgService)
    public static String SIM_SERVICE_URI;

    static {
        // Runs when the class is initialised; under Java's rules, reading a constant variable such
        // as SERVER_REST_PORT does not trigger it, but reading BASE_URI does.
        getBaseUri();
    }

    ///////////////////////////////////////////////////////////////////////////
    // RoadTrust constants
    ///////////////////////////////////////////////////////////////////////////
    public static final String RT_BLACKLIST_BUCKET = "roadtrust.blacklist";
    public static final String RT_RESOURCE_BUCKET = "roadtrust.resources";
    public static final String ACCOUNT_BUCKET = "accounts";

    ///////////////////////////////////////////////////////////////////////////
    // Server
    ///////////////////////////////////////////////////////////////////////////
    public static final String SERVER_ADDRESS = "http://203.0.113.10:8080";
    public static final String SERVER_HOST = "203.0.113.10";
    public static final int SERVER_REST_PORT = 8080;
    public static final String SERVER_REST_SCHEMA = "http";
    /**
     * 5222 is the standard XMPP client port; the account below belongs to the XMPP service named
     * after it.
     */
    public static final int SERVER_XMPP_PORT = 5222;
    public static final String SERVER_XMPP_ACCOUNT = "xmppmailbox@xmpp-service.example";
    public static final String SERVER_XMPP_SERVICE = "xmpp-service.example";

    private static void getBaseUri() {
        if (BASE_URI == null) {
            try {
                // GET_META_DATA is needed for getApplicationInfo to fill metaData. The manifest
                // must also declare application meta-data, as metaData is null otherwise.
                Bundle metaData = GlobalContext
                        .getGlobalContext()
                        .getPackageManager()
                        .getApplicationInfo(
                                GlobalContext.getGlobalContext().getPackageName(),
                                PackageManager.GET_META_DATA).metaData;
                BASE_URI = metaData.getString("BASE_URI");
                SIM_SERVICE_URI = metaData.getString("SIM_SERVICE_URI");
                L.i("readMetaDataFromApplication()", "URI=" + BASE_URI);
            } catch (PackageManager.NameNotFoundException e) {
                // A lookup failure is only logged, leaving both URIs null.
                L.e("readMetaDataFromApplication()", e);
            }
        }
    }

    public static boolean isProductServer() {
        // A substring test on BASE_URI, which must be non-null here.
        return BASE_URI.contains("www.prod-server.example");
    }

    //自研认证服代理
    private static final String AUTH_PROXY = "/authproxy";
    //自研用户相关
    private static final String IF9A_USR = "/if9a/user";
    /**
     * Paths are joined from fragments: AUTH_PROXY + IF9A_USR + "/in" gives
     * "/authproxy/if9a/user/in".
     */
    public static final String IF9A_USR_LOGIN = AUTH_PROXY + IF9A_USR + "/in";
    public static final String IF9A_USR_REGISTER = AUTH_PROXY + IF9A_USR + "/up";
    public static final String IF9A_USR_GET_SALT = AUTH_PROXY + IF9A_USR + "/get/salt";
    public static final String IF9A_USR_DOWNLOAD_HEAD_IMAGE = AUTH_PROXY + IF9A_USR + "/head/down";
    public static final String IF9A_USR_UPLOAD_HEAD_IMAGE = AUTH_PROXY + IF9A_USR + "/head/up";

    //自研车相关
    private static final String IF9A_CAR = "/if9a/car";
    /**
     * Vehicle endpoints share the same proxy prefix, e.g. IF9A_CAR_SEARCH_DEVICE is
     * "/authproxy/if9a/car/search/device".
     */
    public static final String IF9A_CAR_ACTIVATE_DEVICE = AUTH_PROXY + IF9A_CAR + "/activate/device";
    public static final String IF9A_CAR_ADD_CONTACT = AUTH_PROXY + IF9A_CAR + "/add/contact";
    public static final String IF9A_CAR_ACCEPT_CONTACT = AUTH_PROXY + IF9A_CAR + "/accept/contact";
    public static final String IF9A_CAR_SEARCH_USER = AUTH_PROXY + IF9A_CAR + "/search/user";
    public static final String IF9A_CAR_SEARCH_DEVICE = AUTH_PROXY + IF9A_CAR + "/search/device";
    public static final String IF9A_CAR_PICKUP_YOU_INVITE = AUTH_PROXY + IF9A_CAR + "/pickup/you/invite";
    public static final String IF9A_CAR_PICKUP_YOU_FEEDBACK = AUTH_PROXY + IF9A_CAR + "/pickup/you/feedback";
    public static final String IF9A_CAR_TRIP_LOC_SPEED_TRACK = AUTH_PROXY + IF9A_CAR + "/trip/track/locspeed";
    public static final String IF9A_CAR_TERMINATE_TRIP = AUTH_PROXY + IF9A_CAR + "/terminate/trip";

    //自研公共信息相关
    public static final String IF9A_TU = "/if9a/tu";
    /**
     * Unlike the other groups these omit AUTH_PROXY: IF9A_TU_SIGNUP is "/if9a/tu/users".
     */
    public static final String IF9A_TU_SIGNUP = IF9A_TU + "/users";
    public static final String IF9A_TU_ = IF9A_TU + "/relationships";

    //自研公交车相关
    private static final String IF9A_BUS = "/if9a/bus";
    public static final String IF9A_BUS_SEARCH_LINES = AUTH_PROXY + IF9A_BUS + "/search/lines";
    public static final String IF9A_BUS_BIND_LINE_STATION = AUTH_PROXY + IF9A_BUS + "/subscribe/station";
    public static final String IF9A_BUS_UNBIND_LINE_STATION = AUTH_PROXY + IF9A_BUS + "/cancel/subscribe/station";

    //ROADTRUST 相关
    public static final String ROADTRUST_RESOURCE = "/roadtrust/v1/resources/upload";

    /**
     * Upload and download sync states of a route file, each a distinct readable string.
     */
    public static final String ROUTE_FILE_SYNC_STATUS_UPLOAD_NOT = "not upload";
    public static final String ROUTE_FILE_SYNC_STATUS_UPLOADED = "uploaded";
    public static final String ROUTE_FILE_SYNC_STATUS_DOWNLOAD_NOT = "not download";
    public static final String ROUTE_FILE_SYNC_STATUS_DOWNLOADED = "downloaded";

    ///////////////////////////////////////////////////////////////////////////
    // db constants
    ///////////////////////////////////////////////////////////////////////////
    public final static String DB_NAME = "tracking-bike.db";

    ///////////////////////////////////////////////////////////////////////////
    // YY constants
    ///////////////////////////////////////////////////////////////////////////
    public final static String TIME_FORMATTER = "yyyy-MM-dd HH:mm:ss";

    ///////////////////////////////////////////////////////////////////////////
    // broadcast action
    ///////////////////////////////////////////////////////////////////////////
    public final static String ACTION_PUSH_MESSAGE = "push_message";
    /**
     * Broadcast action strings; sender and receiver must use the same constant for the intent to
     * match.
     */
    public final static String ACTION_DEVICE_MAP = "device_map";
    public final static String ACTION_STATISTICS_REPORT = "statistics_report";

    public final static String BUNDLE_ACCOUNT = "ACCOUNT";
    public final static String BUNDLE_APP_STATE = "APP_STATE";

    //用户状态:注册、激活
    public final static String USER_STATUS_REGISTERED = "user_registered";
    public final static String USER_STATUS_FETCHED = "user_fetched";
    public final static String USER_STATUS_ACTIVATED = "user_vehicle_activated";

    ///////////////////////////////////////////////////////////////////////////
    // 终端相关
    ///////////////////////////////////////////////////////////////////////////
    public final static int VEHICLE_RTDATA = 0xC8;//数据透传
    public final static int VEHICLE_RTLOCSPEED = 0xC9;//位置和速度
    public final static int VEHICLE_GPSLOC = 0xCA;//上电以及熄火时上传GPS位置信息
    public final static int VEHICLE_WORKSUMMARY = 0xCB;//终端行驶过程中自动汇总统计信息
    public final static int VEHICLE_TIMENOTIFICATION = 0xCC;//校准时间
    public final static int VEHICLE_TIMELOCNOTIFICATION = 0xCD;//上报时间和地点
    public final static int VEHICLE_OVERSPEEDNOTIFICATION = 0xCE;//超速提醒
    public final static int VEHICLE_LOWVOLTAGENOTIFICATION = 0xCF;//低压提醒
    public final static int VEHICLE_RTLOCSPEED_SHUTTLE_BUS = 0xD0;//巴士车公交上报位置和速度 isHzd = false && isUsingRoute && isShuttleBus
    public final static int VEHICLE_RTLOCSPEED_CAR_TRIP = 0xD1;//客车运营上报位置和速度 isHzd = false && vehicle.isOperation
    public final static int VEHICLE_RTDATA_SHUTTLE_BUS = 0xD2;//巴士车公交上报数据 isHzd = false && isUsingRoute && isShuttleBus
    public final static int VEHICLE_RTDATA_CAR_TRIP = 0xD3;//客车运营上报数据 isHzd = false && vehicle.isOperation

    ///////////////////////////////////////////////////////////////////////////
    // 公共相关
    ///////////////////////////////////////////////////////////////////////////
    public final static int USER_LOCSPEED = 0X64;//位置和速度
    public final static int USER_TXTMESSAGE = 0X65;//文本信息
    public final static int USER_AUDIOMESSAGE = 0X66;//语音信息

    ///////////////////////////////////////////////////////////////////////////
    // PNS 推送通知
    ///////////////////////////////////////////////////////////////////////////
    public final static int PNS_NOTIFICATION_ADD_CONTACT = 0;//添加联系人
    /**
     * Push notification kinds numbered 0 to 5 in order, each invite or add paired with its accept
     * or feedback kind.
     */
    public final static int PNS_NOTIFICATION_ACCEPT_CONTACT = 1;//接受联系人
    public final static int PNS_NOTIFICATION_PICKUP_YOU_INVITE = 2;//接您通知
    public final static int PNS_NOTIFICATION_PICKUP_YOU_FEEDBACK = 3;//接您反馈
    public final static int PNS_NOTIFICATION_PICKUP_ME_INVITE = 4;//联系人接我请求
    public final static int PNS_NOTIFICATION_PICKUP_ME_FEEDBACK = 5;//我的请求联系人反馈

    ///////////////////////////////////////////////////////////////////////////
    // contacts type
    ///////////////////////////////////////////////////////////////////////////
    public final static int PNS_CONTACT_FAMILY = 0;
    public final static int PNS_CONTACT_FRIEND = 1;

    ///////////////////////////////////////////////////////////////////////////
    // LOCATION
    ///////////////////////////////////////////////////////////////////////////
    public final static int LOCATION_SEND_INTERVAL_MIN_VALUE = 10 * 1000;//10s

    /**
     * WGS84 is the GPS datum and GCJ-02 the offset datum used for maps in China.
     */
    public final static int LOCATION_TYPE_WGS84 = 0;
    public final static int LOCATION_TYPE_GCJ02 = 1;
    public final static int LOCATION_TYPE_OTHER = 3;

    ///////////////////////////////////////////////////////////////////////////
    // VEHICLE
    ///////////////////////////////////////////////////////////////////////////
    //车辆
    public final static int TYPE_VEHICLE = 0;
    //用户，平板
    public final static int TYPE_USER = 1;

    /**
     * MIME types for request and response bodies: JSON text and raw bytes.
     */
    public final static String APPLICATION_JSON = "application/json";

    public final static String APPLICATION_OCTET_STREAM_VALUE = "application/octet-stream";

    /**
     * Distinct request codes, so a result handler can tell the Bluetooth-enable result from the
     * device-connect result.
     */
    public final static int REQUEST_ENABLE_BT = 1;
    public final static int REQUEST_CONNECT_DEVICE = 2;

    public static final int AVATAR_IMAGE_SIZE = 100;

    public static final String LOC_SENDER_WAKE_LOCK = "location_sender_wake_lock";

    /**
     * LOCATION_ZOOM and DEFAULT_ZOOM_LEVEL hold the same level, 15.5.
     */
    public static final float LOCATION_ZOOM = 15.5f;

    public static final float DEFAULT_ZOOM_LEVEL = 15.5f;

    public static final float LOCATION_ACCURACY = 10;

    /**
     * 10 * 1000 = 10000, the same as LOCATION_SEND_INTERVAL_MIN_VALUE.
     */
    public static final long LOCATION_REQUEST_TIMEOUT = 10 * 1000;

    public static final float ALERT_DISTANCE = 50;

    public static final long TIMEOUT  = 5000;

    public static final long ADVERTISEMENT_INTERVAL = 1000;

    /**
     * Not final, so any code can change it at runtime, unlike the other timing values here.
     */
    public static  int AD_TIME = 1000;

    /**
     * The product is computed in int: 7 * 24 * 3600 * 1000 = 604800000, below Integer.MAX_VALUE
     * (2147483647), so it does not overflow before widening to long.
     */
    public static final long RE_LOGIN_PERIOD = 7 * 24 * 3600 * 1000;

    public static final long ADVERTISEMENT_SHOW_TIME = 4000;

    private static Long startTime;

    public static final int PENDING_CONTACT_REQUEST_OK = 0;
    public static final int PENDING_CONTACT_REQUEST_BY_ME = 1;
    public static final int PENDING_CONTACT_REQUEST_BY_OTHER = 2;


    /**
     * AMap's LatLng takes latitude first, then longitude; DEFAULT_LATLNG and NOW_LATLNG hold the
     * same point, and both references are final.
     */
    public static final LatLng DEFAULT_LATLNG = new LatLng(39.08662, 117.203887);
    public static final LatLng NOW_LATLNG = new LatLng(39.08662, 117.203887);


}
