package com.fenvitec.yadea.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocationClient;
import com.fenvitec.yadea.persistence.DaoMaster;
import com.fenvitec.yadea.utils.PersistUtils;

/**
 * The application: hands its context and the app-wide preferences to the static helpers
 * (LocalStorage, Constants, VehicleUtils ...) that run without an activity, and opens the
 * database (Constants.DB_NAME) for PersistUtils. It takes the phone's location once at the start
 * (LocationController).
 */
public class GlobalContext extends Application {
    private static final String LOCAL_STORAGE = "local_storage";
    private static GlobalContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the helpers called on the next lines can already reach the context.
        instance = this;
        // greenDAO's DevOpenHelper recreates the tables when the schema version changes, so stored
        // rows do not survive such an upgrade.
        PersistUtils.setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(this, Constants.DB_NAME, null)
                .getWritableDatabase()).newSession());
        LocationController.initLocationController();
    }

    public static Context getGlobalContext() {
        // Null before onCreate has run.
        return instance;
    }

    /** The running location client whose last fix is the phone's last known location. */
    public static AMapLocationClient getLocationClient() {
        return LocationController.getLocationClient();
    }

    public static SharedPreferences getLocalStorage() {
        // The same private preferences file on every call. Android hands back one shared instance
        // per name within the process.
        return instance.getSharedPreferences(LOCAL_STORAGE, Context.MODE_PRIVATE);
    }
}
