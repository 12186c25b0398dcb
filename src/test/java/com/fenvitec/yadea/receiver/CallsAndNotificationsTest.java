/*
 * Exercises two system-facing paths without real telephony or a real status bar. phone broadcasts
 * a PHONE_STATE change carrying a state and a number, and Calls counts the CallPhoneMessageEvent
 * posts it hears on the default EventBus while it is registered. The notification test posts two
 * trend notifications and checks that each one's pending intent carries its own resourceId. It
 * then runs DeclineContactService with the first notification's id and expects only the second to
 * remain.
 */
package com.fenvitec.yadea.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.fenvitec.yadea.event.CallPhoneMessageEvent;
import com.fenvitec.yadea.services.DeclineContactService;
import com.fenvitec.yadea.utils.NotificationUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's call broadcasts reach the manifest's CallReceiver, which posts CallPhoneMessageEvent
 * for an incoming call; the app's notifications each open their own resource and are cancelled by
 * id.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsAndNotificationsTest {

    /**
     * Public class and public onEvent, because this EventBus finds its subscriber methods by name
     * through reflection.
     */
    public static class Calls {
        int count;

        public void onEvent(CallPhoneMessageEvent event) {
            count++;
        }
    }

    /**
     * Robolectric delivers broadcasts through the main looper, so without the idle the receiver
     * would not yet have run when count is read.
     */
    private static void phone(String state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800000000"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIncomingCallPostsItsEventAndAnOutgoingCallNone() {
        Calls calls = new Calls();
        // Registration is undone in finally, so a failed assertion cannot leave calls subscribed
        // to the process-wide default bus for later tests.
        EventBus.getDefault().register(calls);
        try {
            phone(TelephonyManager.EXTRA_STATE_RINGING);
            assertEquals(1, calls.count);
            // A ringing call that goes idle without being answered posts a second event: count
            // goes from 1 to 2.
            phone(TelephonyManager.EXTRA_STATE_IDLE); // missed
            assertEquals(2, calls.count);

            // The outgoing-call broadcast comes first, so the OFFHOOK and IDLE that follow are
            // treated as this call and add nothing; count stays 2.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086"));
            phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
            phone(TelephonyManager.EXTRA_STATE_IDLE);
            assertEquals(2, calls.count);
        } finally {
            EventBus.getDefault().unregister(calls);
        }
    }

    @Test
    public void eachNotificationOpensItsOwnResourceAndIsCancelledById() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationUtils.notifyNewTrendPublished(app, "first", "r1");
        NotificationUtils.notifyNewTrendPublished(app, "second", "r2");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] shown = manager.getActiveNotifications();
        assertEquals(2, shown.length);
        int firstId = 0;
        // The active notifications come back in no guaranteed order, so each one is matched by its
        // title. firstId stays 0 if no notification titled "first" is present.
        for (StatusBarNotification posted : shown) {
            Notification notification = posted.getNotification();
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            // The PendingIntent's shadow returns the Intent it wraps, which gives access to the
            // extras the notification will open with.
            String resourceId = shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("resourceId");
            assertEquals(title.equals("first") ? "r1" : "r2", resourceId);
            if (title.equals("first")) {
                firstId = posted.getId();
            }
        }

        // handleIntent runs onHandleIntent synchronously on the test thread with the
        // notificationId extra, so the cancellation has already happened when the notifications
        // are read next.
        Robolectric.buildIntentService(DeclineContactService.class, new Intent().putExtra("notificationId", firstId)).create().handleIntent();
        shown = manager.getActiveNotifications();
        assertEquals(1, shown.length);
        assertEquals("second", shown[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
    }
}
