/*
 * Posts a notification that reopens MainActivity with the action "notifyNewTrend" and the given
 * resourceId as extras. It takes its ids from a process-wide counter starting at 1.
 */
package com.fenvitec.yadea.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.fenvitec.yadea.R;
import com.fenvitec.yadea.ui.activity.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationUtils {

    /**
     * Lives only as long as the process, so ids start again from 1 after a restart.
     */
    private static AtomicInteger count = new AtomicInteger(0);

    private static int getNextId() {

        // At MAX_VALUE the counter is set to 0 so that incrementAndGet yields 1 instead of
        // overflowing to a negative id.
        if (count.get() == Integer.MAX_VALUE) {
            count.set(0);
        }
        return count.incrementAndGet();
    }

    public static void notifyNewTrendPublished(Context context, String contentTitle, String resourceId) {

        // If MainActivity is already in the task, the activities above it are cleared and that
        // same instance receives the intent instead of a new one being started.
        Intent theIntent = new Intent(context, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("action", "notifyNewTrend");
        bundle.putString("resourceId", resourceId);
        theIntent.putExtras(bundle);
        theIntent.putExtra("a", "a");


        // The notification's id is its PendingIntent's request code, so each notification opens
        // its own resourceId.
        int id = getNextId();
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
        // request code.
        PendingIntent mainIntent = PendingIntent.getActivity(context, id, theIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setAutoCancel removes the notification when it is tapped; the title doubles as ticker
        // and body text.
        Notification notification = new NotificationCompat.Builder(context)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setTicker(contentTitle)
                .setContentTitle(contentTitle)
                .setContentText(contentTitle)
                .setContentIntent(mainIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, notification);
    }
}
