/*
 * Device identifiers: getUniqueId reads ANDROID_ID through the global context, while getDeviceId
 * and getDeviceToken return the push values held in LocalStorage, which are empty strings when
 * never saved.
 */
package com.fenvitec.yadea.utils;

import android.provider.Settings;

import com.fenvitec.yadea.support.GlobalContext;

public class PhoneUtils {

    public static String getUniqueId() {
        String device_unique_id = Settings.Secure.getString(GlobalContext.getGlobalContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return device_unique_id;
    }

    public static String getDeviceId() {
        return LocalStorage.getPushDeviceId();
    }

    public static String getDeviceToken() {
        return LocalStorage.getPushToken();
    }

}
