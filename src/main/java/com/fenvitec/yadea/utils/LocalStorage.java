/*
 * Static wrappers over one SharedPreferences instance that is taken from GlobalContext when the
 * class loads. Each setter writes a single key and each getter reads it with a fixed default, so
 * an absent key never yields null except for the ad model. Setters that use commit write to disk
 * before returning, while those using apply write in the background. clearLocalStorage deletes
 * every key except the push token, push device id and "account", so those three survive
 * logout-style wipes.
 */
package com.fenvitec.yadea.utils;

import android.content.SharedPreferences;

import com.fenvitec.tboard.advertisement.AdModel;
import com.fenvitec.yadea.support.GlobalContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缓存登录用户的相关数据，以及全局的设置参数
 */
public class LocalStorage {

    /**
     * Loaded in the class initializer, so GlobalContext must already supply its storage before any
     * member here is first touched.
     */
    private static final SharedPreferences localStorage = GlobalContext.getLocalStorage();
    private static final String FIRST_RUN_TAG = "first_run";
    private static final String RESOURCE_COUNT = "resource_count";

    private static final String LOGGED_IN = "logged_in";
    private static final String USER_STATUS = "user_status";
    private static final String STATE_REFRESH_DATETIME = "state_refresh_datetime";
    private static final String UPDATE_GEO_DATETIME = "update_geo_datetime";
    private static final String PUSH_TOKEN = "push_token";
    private static final String PUSH_DEVICE_ID = "push_device_id";
    private static final String NO_ENABLE_BLUETOOTH_PROMPT = "no_enable_bluetooth_prompt";
    private static final String BLUETOOTH_ADDRESS = "bluetooth_address";
    private static final String CURR_SELECTED_VEHICLE = "curr_selected_vehicle";
    private static final String BATTERY_ALERT = "BATTERY_ALERT";
    private static final String AD_MODEL = "AD_MODEL";

    private static final String SET_WAKEUP_FROM_BACKGROUND = "setWakeupFrom";

    /**
     * 2015-01-01, UTC+0
     */
    private static final long EPOCH_START = 1420070400000l;

    /**
     * Stores the model as text; getAdModel only gets it back if AdModel.parse accepts what
     * toString produced. A null adModel throws.
     */
    public static void setAdModel(AdModel adModel) {
        localStorage.edit().putString(AD_MODEL, adModel.toString()).apply();
    }

    public static AdModel getAdModel() {
        String adString = localStorage.getString(AD_MODEL, null);
        // A missing key returns null instead of being parsed.
        return adString != null ? AdModel.parse(adString) : null;
    }

    public static boolean isFirstRun() {
        // Reads true until setFirstRun(false) has been committed.
        return localStorage.getBoolean(FIRST_RUN_TAG, true);
    }

    public static void setFirstRun(boolean firstRun) {
        localStorage.edit().putBoolean(FIRST_RUN_TAG, firstRun).commit();
    }

    public static boolean isLoggedIn() {
        return localStorage.getBoolean(LOGGED_IN, false);
    }

    public static void saveLastRefreshDatetime(long time) {
        localStorage.edit().putLong(STATE_REFRESH_DATETIME, time).apply();
    }

    public static long getLastRefreshDateTime() {
        // 0 stands for "never refreshed" until a time is saved.
        return localStorage.getLong(STATE_REFRESH_DATETIME, 0);
    }

    public static void saveLastUpdateGeoDatetime(long time) {
        localStorage.edit().putLong(UPDATE_GEO_DATETIME, time).apply();
    }

    public static long getLastUpdateGeoDatetime() {
        return localStorage.getLong(UPDATE_GEO_DATETIME, 0);
    }

    public static void setLoggedIn(boolean isLogged) {
        localStorage.edit().putBoolean(LOGGED_IN, isLogged).apply();
    }

    public static void clearLocalStorage() {
        // Keys are collected in a first pass and removed in a second, so the map returned by
        // getAll is never changed while it is being iterated.
        List<String> keys = new ArrayList<>();
        Map<String, ?> map = localStorage.getAll();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String key = entry.getKey();
            // 推送相关数据和账号保留，其余全部清除
            if (!(key.equals(PUSH_TOKEN) || key.equals(PUSH_DEVICE_ID) || key.equals("account"))) {
                keys.add(key);
            }
        }

        for (String key : keys) {
            // Each removal is its own editor and asynchronous apply.
            localStorage.edit().remove(key).apply();
        }
    }

    public static String getPushToken() {
        // Returns an empty string, not null, when no token has been stored.
        return localStorage.getString(PUSH_TOKEN, "");
    }

    public static void setPushToken(String token) {
        localStorage.edit().putString(PUSH_TOKEN, token).apply();
    }

    public static String getPushDeviceId() {
        return localStorage.getString(PUSH_DEVICE_ID, "");
    }

    //设置是否从手机后台唤醒程序
    public static void setWakeupFromBackground(boolean setwakeup) {
        localStorage.edit().putBoolean(SET_WAKEUP_FROM_BACKGROUND, setwakeup).apply();
    }

    public static void setId(long id) {
        // Stored under the literal key "imageId", which clearLocalStorage does not keep.
        localStorage.edit().putLong("imageId", id).apply();
    }

    public static long getId() {
        return localStorage.getLong("imageId", 0);
    }

    public static void setCurrentTimeMillis(long currentTimeMillis) {
        localStorage.edit().putLong("currentTimeMillis", currentTimeMillis).apply();
    }

    public static long getCurrentTimeMillis() {
        return localStorage.getLong("currentTimeMillis", 0);
    }

    public static void setAccountId(long accountId) {
        // "account" is the same literal clearLocalStorage keeps, so the account id survives a
        // clear until clearAccountId runs.
        localStorage.edit().putLong("account", accountId).commit();
    }

    public static void clearAccountId() {
        localStorage.edit().remove("account").commit();
    }

    public static long getAccountId() {
        return localStorage.getLong("account", 0);
    }

    public static void setEnableBluetoothPrompt(boolean value) {
        // Stores value exactly as given; getBluetoothPromptEnabled reads it back with default
        // true, so the prompt stays on until false is saved.
        localStorage.edit().putBoolean(NO_ENABLE_BLUETOOTH_PROMPT, value).apply();
    }

    public static boolean getBluetoothPromptEnabled() {
        return localStorage.getBoolean(NO_ENABLE_BLUETOOTH_PROMPT, true);
    }

    public static void setBluetoothAddress(String address) {
        localStorage.edit().putString(BLUETOOTH_ADDRESS, address).apply();
    }
    public static String getBluetoothAddress() {
        return localStorage.getString(BLUETOOTH_ADDRESS, "");
    }

    public static void setRtRefreshTime(long time) {
        localStorage.edit().putLong("rt_refresh_time", time).apply();
    }
    public static long getRtRefreshTime() {
        // Defaults to EPOCH_START rather than 0, so a first caller gets a fixed start instant;
        // getCheckUpdateTime does the same.
        return localStorage.getLong("rt_refresh_time", EPOCH_START);
    }

    public static void setResourceCount(long count) {
        localStorage.edit().putLong(RESOURCE_COUNT, count).apply();
    }

    public static long getResourceCount() {
        return localStorage.getLong(RESOURCE_COUNT, 0);
    }

    public static long getCheckUpdateTime() {
        return localStorage.getLong("check_update_time", EPOCH_START);
    }
    public static void updateCheckUpdateTime(long checkUpdateTime) {
        localStorage.edit().putLong("check_update_time", checkUpdateTime).apply();
    }

    public static void updateUserStatus(String status) {
        localStorage.edit().putString(USER_STATUS, status).apply();
    }
    public static String getUserStatus() {
        return localStorage.getString(USER_STATUS, "");
    }

    public static String getCurrSelectedVehicle() {
        return localStorage.getString(CURR_SELECTED_VEHICLE, "");
    }

    public static void setCurrSelectedVehicle(String vehicle) {
        localStorage.edit().putString(CURR_SELECTED_VEHICLE, vehicle).commit();
    }

    /**
     * Sets the battery threshold at which we alert the user
     * @param battery
     */
    public static void setBatteryAlertLevel(int battery) {

        // Committed synchronously, so a reader straight after sees the new threshold.
        localStorage.edit().putInt(BATTERY_ALERT, battery).commit();
    }

    public static int getBatteryAlertLevel() {
        return localStorage.getInt(BATTERY_ALERT, 10); //alert if below 10%(default)
    }

    public static void setAlarmTimeStamp(long time) {
        localStorage.edit().putLong("battery_alarm_time_stamp", time).commit();
    }
    public static long getAlarmTimeStamp() {
        // 0 means no alarm time has been saved yet.
        return localStorage.getLong("battery_alarm_time_stamp", 0l);
    }
}
