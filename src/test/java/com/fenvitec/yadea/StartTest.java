/*
 * Checks that the launch screen hands over to MainActivity after its five-second countdown. It
 * then checks that MainActivity, once it has loaded the bound vehicle, can read that vehicle's
 * fault through RikyInfoBtUtils.
 */
package com.fenvitec.yadea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvitec.yadea.ui.activity.MainActivity;
import com.fenvitec.yadea.utils.RikyInfoBtUtils;
import com.garvatec.ble.toolbox.protocol.model.YadeaFault;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.Scooter;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchScreenCountsDownToMainScreenWhichStartsTheScootersBleSdk() throws Exception {
        Scooter.install();
        Activity launcher = Robolectric.buildActivity(AppLauncher.launcherClass(), AppLauncher.launcherIntent()).setup().get();
        // Virtual time only: the countdown's delayed work fires without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // runUntil polls for up to five real seconds; getBindedVehicle stays null until the app
        // server's answer is delivered on the main looper.
        Host.runUntil(() -> main.getBindedVehicle() != null);

        // the selected vehicle's controller answers the SDK
        YadeaFault[] fault = new YadeaFault[1];
        // The one-element array lets the anonymous listener hand the result back to the test's
        // runUntil condition.
        RikyInfoBtUtils.getFault(new RikyInfoBtUtils.OnFaultResultListener() {
            @Override
            public void onSuccess(YadeaFault yadeaFault) {
                fault[0] = yadeaFault;
            }

            @Override
            public void onFail(Throwable throwable) {
                // Turns a failed read into an assertion error that carries the failure's cause.
                throw new AssertionError(throwable);
            }
        });
        Host.runUntil(() -> fault[0] != null);
        assertNotNull(fault[0]);
    }
}
