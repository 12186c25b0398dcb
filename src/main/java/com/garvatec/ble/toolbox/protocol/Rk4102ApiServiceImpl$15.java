/*
 * Reads a BatteryParameter from a device over BLE and emits it through an RxJava subscriber. call
 * builds a payload-free request frame for the same characteristic the battery write uses, and
 * attaches subscriber-bound callbacks. It registers the request in service.allRequest under key
 * and then queues it. Reply bytes are decoded by _lambda$call$1, and the listener path emits
 * through _lambda$call$0 followed by completion.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$15 implements Observable.OnSubscribe<BatteryParameter> {
    final Rk4102ApiServiceImpl service;
    final String address;
    final String key;

    Rk4102ApiServiceImpl$15(Rk4102ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    /**
     * Sends the single item and then completes the stream.
     */
    static void _lambda$call$0(Subscriber subscriber, BatteryParameter info) {
        subscriber.onNext(info);
        subscriber.onCompleted();
    }

    // Parses the device reply; a failure is reported to the subscriber as a ParseError.
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        // Returned as null whenever conversion throws.
        BatteryParameter result = null;
        try {
            // The reply bytes pass through Rk4102Frames.parameterBlock before conversion, unlike the ConfigResult parsers,
            // which use them directly.
            result = RkFieldConverter.bytes2entity(new BatteryParameter(), Rk4102Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            result = null;
        }

        return result;
    }

    /**
     * There is no local catch, so an exception from framing or setup leaves call instead of being
     * passed to subscriber.onError.
     */
    public void call(Subscriber<? super BatteryParameter> subscriber) {
        String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        // Read frame: first argument 0 with a null payload, where the write in $14 passes 1 with
        // encoded bytes; the second argument, 3, matches that write.
        byte[] data = Rk4102Frames.parameter(0, 3, null);
        Listener listener = Rk4102ApiServiceImpl$15$$Lambda$1.lambdaFactory$(subscriber);
        ErrorListener errorListener = Rk4102ApiServiceImpl$15$$Lambda$2.lambdaFactory$(subscriber);
        BleRequest request = new BleRequest(1, target, data, listener, errorListener);
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(Rk4102ApiServiceImpl$15$$Lambda$3.lambdaFactory$(subscriber));
        // Synchronizes on the shared map, so this put cannot interleave with other code locking
        // service.allRequest.
        synchronized(service.allRequest) {
            service.allRequest.put(key, request);
        }

        service.mRequestQueue.add(request);
    }

}
