/*
 * Checks where the rows of the settings tab lead, with the scooter connected by default and after
 * it is disconnected. opened reads the class of the last started activity, so each call needs a
 * start since the previous read.
 */
package com.fenvitec.yadea.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.Screens;
import com.fenvitec.yadea.my.EmotionLightActivity;
import com.fenvitec.yadea.my.SmartLightActivity;
import com.fenvitec.yadea.ui.MainScreen;
import com.fenvitec.yadea.ui.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab: the light screens need the scooter connected; "other" opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @Rule
    public final MainScreen screen = new MainScreen(3);

    private String opened() {
        // Throws on null if nothing was started, so a missing start shows as an exception rather
        // than a wrong name.
        return screen.nextStarted().getComponent().getClassName();
    }

    @Test
    public void connectedTheLightScreensOpen() {
        screen.click(R.id.emotion_light_layout);
        assertEquals(EmotionLightActivity.class.getName(), opened());
        screen.click(R.id.smart_light_layout);
        assertEquals(SmartLightActivity.class.getName(), opened());
        screen.click(R.id.other_layout);
        assertEquals(SettingActivity.class.getName(), opened());
    }

    @Test
    public void notConnectedTheDialogConnectsTheScooter() {
        screen.ble().disconnect();
        screen.click(R.id.smart_light_layout);
        assertNull(screen.nextStarted());
        assertTrue(MainScreen.dialogTexts().contains("您还未连接连接，请先连接蓝牙"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts the connection, and idling lets it finish before the state is
        // read; after that, the same row opens its screen.
        Screens.idle();
        assertEquals(2, screen.ble().mConnectionState);
        screen.click(R.id.smart_light_layout);
        assertEquals(SmartLightActivity.class.getName(), opened());
    }
}
