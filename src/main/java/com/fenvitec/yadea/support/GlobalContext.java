package com.fenvitec.yadea.support;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application: hands its context and the app-wide preferences to the static helpers
 * (LocalStorage, Constants, VehicleUtils ...) that run without an activity.
 */
public class GlobalContext extends Application {
    private static final String LOCAL_STORAGE = "local_storage";
    private static GlobalContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getGlobalContext() {
        return instance;
    }

    public static SharedPreferences getLocalStorage() {
        return instance.getSharedPreferences(LOCAL_STORAGE, Context.MODE_PRIVATE);
    }
}
