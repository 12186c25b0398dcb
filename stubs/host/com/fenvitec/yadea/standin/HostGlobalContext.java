package com.fenvitec.yadea.standin;

import android.os.Bundle;

import com.fenvitec.yadea.persistence.User;
import com.fenvitec.yadea.support.GlobalContext;
import com.fenvitec.yadea.utils.LocalStorage;
import com.fenvitec.yadea.utils.PersistUtils;

import org.robolectric.Shadows;

import java.io.IOException;

/**
 * The app's Application as the host runs it (robolectric.properties): before the app starts, the
 * app server stand-in is started (or reset to its seed) and the manifest's server addresses
 * (meta-data BASE_URI and SIM_SERVICE_URI) are pointed at it. Nothing in the app signs in, so the
 * signed-in account is given here as a sign-in would leave it on the phone: LocalStorage's account
 * id is the seed's user 10001, and the account's user record (its mobile) is in the database.
 */
public class HostGlobalContext extends GlobalContext {

    @Override
    public void onCreate() {
        try {
            AppServer server = AppServer.get();
            server.reset();
            Bundle metaData = Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData;
            metaData.putString("BASE_URI", server.address());
            metaData.putString("SIM_SERVICE_URI", server.address());
        } catch (IOException e) {
            throw new IllegalStateException("app server stand-in did not start", e);
        }
        super.onCreate();
        LocalStorage.setAccountId(10001);
        PersistUtils.saveUser(new User(10001L, "13800000001"));
    }
}
