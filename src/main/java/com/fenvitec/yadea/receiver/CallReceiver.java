/*
 * Turns call-state callbacks from the BroadcastCallSms base into app events. An incoming call
 * being received, answered or ended, and a missed call, each post a new CallPhoneMessageEvent on
 * the default EventBus. Outgoing starts and ends are only logged. The posted event carries no
 * data, so subscribers cannot tell which of the four cases fired, nor the number or the times
 * passed in.
 */
package com.fenvitec.yadea.receiver;

import android.content.Context;

import com.fenvitec.yadea.event.CallPhoneMessageEvent;
import com.fenvitec.yadea.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class CallReceiver extends BroadcastCallSms {

    /**
     * Log tag taken from the class's simple name, so it reads CallReceiver in every log line.
     */
    final String TAG = CallReceiver.class.getSimpleName();


    @Override
    protected void onIncomingCallReceived(final Context ctx, String number, Date start) {
        LogUtils.d(TAG,"onIncomingCallReceived");
        EventBus.getDefault().post(new CallPhoneMessageEvent());
    }

    @Override
    protected void onIncomingCallAnswered(final Context ctx, String number, Date start) {
        LogUtils.d(TAG,"onIncomingCallAnswered");
        EventBus.getDefault().post(new CallPhoneMessageEvent());
    }

    @Override
    protected void onIncomingCallEnded(final Context ctx, String number, Date start, Date end){
        LogUtils.d(TAG,"onIncomingCallEnded");
        EventBus.getDefault().post(new CallPhoneMessageEvent());
    }

    @Override
    protected void onOutgoingCallStarted(final Context ctx, String number, Date start) {
        LogUtils.d(TAG,"onOutgoingCallStarted");
    }

    @Override
    protected void onOutgoingCallEnded(final Context ctx, String number, Date start, Date end) {
        LogUtils.d(TAG,"onOutgoingCallEnded");
    }

    @Override
    protected void onMissedCall(final Context ctx, String number, Date start) {
        LogUtils.d(TAG,"onMissedCall");
        EventBus.getDefault().post(new CallPhoneMessageEvent());
    }


}
