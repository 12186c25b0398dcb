/*
 * An IntentService that, on its worker thread, cancels the notification whose id arrives in the
 * "notificationId" extra; the intent must carry extras, and a missing id reads as 0.
 */
package com.fenvitec.yadea.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public class DeclineContactService extends IntentService {
    public DeclineContactService() {
        super("DeclineContactService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int notificationId = intent.getExtras().getInt("notificationId");
        NotificationManager mNotification = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //取消通知
        mNotification.cancel(notificationId);
    }
}
