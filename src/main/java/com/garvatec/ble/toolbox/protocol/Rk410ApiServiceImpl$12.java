/*
 * Sends a battery-parameter write to one BLE device and reports the outcome to an RxJava
 * subscriber. call serializes batteryParameter with RkFieldConverter.entity2bytes and frames it
 * with Rk410Frames.parameter. It then builds a BleRequest aimed at the SPIRIT_WRT_PARAM
 * characteristic of SERVICE_SPIRIT_SYNC_DATA on address, with subscriber-bound callbacks and the
 * outer mAuthCodeCreator. The request is stored in the shared allRequest under key and then handed
 * to mRequestQueue. The static helpers turn reply bytes into a ConfigResult and emit it as one
 * value followed by completion.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$12 implements Observable.OnSubscribe {
    final String address;
    final BatteryParameter batteryParameter;
    final String key;
    final Rk410ApiServiceImpl this$0;

    Rk410ApiServiceImpl$12(Rk410ApiServiceImpl this$0, String address, BatteryParameter batteryParameter, String key) {
        this.this$0 = this$0;
        this.address = address;
        this.batteryParameter = batteryParameter;
        this.key = key;
    }

    /**
     * Passes the parsed reply on as a single onNext and then ends the sequence with onCompleted.
     */
    static void _lambda$call$0(Subscriber subscriber, ConfigResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Converts the raw reply bytes directly into a fresh ConfigResult. If conversion fails, it
     * prints the trace, signals a ParseError to the subscriber and returns null.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        ConfigResult result = null;
        try {
            result = (ConfigResult) RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }
        return result;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    public void call(Subscriber subscriber) {
        try {
            String target = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // The first argument is 1 and there is a serialized payload, while the read in $13
            // passes 0 and null with the same second argument 3. If entity2bytes throws, the catch
            // below routes the failure to onError.
            byte[] data = Rk410Frames.parameter(1, 3, RkFieldConverter.entity2bytes(this.batteryParameter));
            Listener listener = Rk410ApiServiceImpl$12$$Lambda$1.lambdaFactory$(subscriber);
            ErrorListener errorListener = Rk410ApiServiceImpl$12$$Lambda$2.lambdaFactory$(subscriber);
            BleRequest request = new BleRequest(1, target, data, listener, errorListener);
            request.setAuthCodeCreator(this$0.mAuthCodeCreator);
            request.setResponseDataParser(Rk410ApiServiceImpl$12$$Lambda$3.lambdaFactory$(subscriber));
            // Locks the map that the other subscriptions also write to. The entry is put before
            // enqueueing, so it already exists once the queue holds the request.
            synchronized (this$0.allRequest) {
                this$0.allRequest.put(this.key, request);
            }
            this$0.mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
