/*
 * Reads the battery parameters back from one BLE device and emits them to an RxJava subscriber.
 * call builds a parameter frame with no payload and targets the same service and characteristic as
 * the battery write in $12. It attaches the outer mAuthCodeCreator and subscriber-bound callbacks,
 * records the BleRequest in allRequest under key, and then enqueues it. The static helpers decode
 * the reply into a BatteryParameter and emit it as one value followed by completion.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$13 implements Observable.OnSubscribe {
    final String address;
    final String key;
    final Rk410ApiServiceImpl this$0;

    Rk410ApiServiceImpl$13(Rk410ApiServiceImpl this$0, String address, String key) {
        this.this$0 = this$0;
        this.address = address;
        this.key = key;
    }

    /**
     * Hands the decoded parameters to the subscriber and then ends the sequence with onCompleted.
     */
    static void _lambda$call$0(Subscriber subscriber, BatteryParameter batteryParameter) {
        subscriber.onNext(batteryParameter);
        subscriber.onCompleted();
    }

    /**
     * Unlike the write reply, the bytes pass through Rk410Frames.parameterBlock before field conversion. Parse failures
     * emit ParseError and return null.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        // Stays null unless conversion succeeds, so a null return marks a failed parse.
        BatteryParameter batteryParameter = null;
        try {
            batteryParameter = (BatteryParameter) RkFieldConverter.bytes2entity(new BatteryParameter(), Rk410Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }
        return batteryParameter;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    /**
     * Nothing here is caught. An exception from BleTarget.of, Rk410Frames.parameter or the queue
     * leaves call instead of reaching the subscriber's onError, as it does in the write path.
     */
    public void call(Subscriber subscriber) {
        String target = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        byte[] data = Rk410Frames.parameter(0, 3, null);
        Listener listener = Rk410ApiServiceImpl$13$$Lambda$1.lambdaFactory$(subscriber);
        ErrorListener errorListener = Rk410ApiServiceImpl$13$$Lambda$2.lambdaFactory$(subscriber);
        BleRequest request = new BleRequest(1, target, data, listener, errorListener);
        request.setAuthCodeCreator(this$0.mAuthCodeCreator);
        request.setResponseDataParser(Rk410ApiServiceImpl$13$$Lambda$3.lambdaFactory$(subscriber));
        // Synchronizes on the same map the other subscriptions use. Registering before enqueueing
        // means the key lookup is valid once the queue owns the request.
        synchronized (this$0.allRequest) {
            this$0.allRequest.put(this.key, request);
        }
        this$0.mRequestQueue.add(request);
    }
}
