package com.fenvitec.yadea.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvitec.yadea.persistence.DaoMaster;
import com.fenvitec.yadea.utils.PersistUtils;

/**
 * The application: hands its context and the app-wide preferences to the static helpers
 * (LocalStorage, Constants, VehicleUtils ...) that run without an activity, and opens the
 * database (Constants.DB_NAME) for PersistUtils.
 */
public class GlobalContext extends Application {
    private static final String LOCAL_STORAGE = "local_storage";
    private static GlobalContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PersistUtils.setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(this, Constants.DB_NAME, null)
                .getWritableDatabase()).newSession());
    }

    public static Context getGlobalContext() {
        return instance;
    }

    public static SharedPreferences getLocalStorage() {
        return instance.getSharedPreferences(LOCAL_STORAGE, Context.MODE_PRIVATE);
    }
}
