/*
 * Writes a BatteryParameter to a device over BLE and emits the device's ConfigResult reply through
 * an RxJava subscriber. On subscribe, call encodes the parameter into a frame aimed at the
 * write-parameter characteristic. It attaches a listener, an error listener and a parser, all
 * bound to that subscriber, then registers the request in service.allRequest under key before
 * adding it to service.mRequestQueue. The parser decodes the reply bytes through _lambda$call$1,
 * and the listener path ends in _lambda$call$0.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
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

class Rk4102ApiServiceImpl$14 implements Observable.OnSubscribe<ConfigResult> {
    final Rk4102ApiServiceImpl service;
    final String address;
    final BatteryParameter batteryParameter;
    final String key;

    Rk4102ApiServiceImpl$14(Rk4102ApiServiceImpl service, String address, BatteryParameter batteryParameter, String key) {
        this.service = service;
        this.address = address;
        this.batteryParameter = batteryParameter;
        this.key = key;
    }

    /**
     * Emits one item and then completes, so a response delivered here ends the stream.
     */
    static void _lambda$call$0(Subscriber subscriber, ConfigResult info) {
        subscriber.onNext(info);
        subscriber.onCompleted();
    }

    // Parses the device reply; a failure is reported to the subscriber as a ParseError.
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        // Stays null when conversion throws, which is what the caller of parse then receives.
        ConfigResult result = null;
        try {
            // Unlike the read parsers, the reply bytes go to bytes2entity as received, without the
            // Rk4102Frames.parameterBlock pass.
            result = RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            result = null;
        }

        return result;
    }

    public void call(Subscriber<? super ConfigResult> subscriber) {
        try {
            String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // Uses first argument 1 with the encoded entity as payload, where the read in $15
            // passes 0 and null; the second argument, 3, is the same in both.
            byte[] data = Rk4102Frames.parameter(1, 3, RkFieldConverter.entity2bytes(batteryParameter));
            Listener listener = Rk4102ApiServiceImpl$14$$Lambda$1.lambdaFactory$(subscriber);
            ErrorListener errorListener = Rk4102ApiServiceImpl$14$$Lambda$2.lambdaFactory$(subscriber);
            BleRequest request = new BleRequest(1, target, data, listener, errorListener);
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(Rk4102ApiServiceImpl$14$$Lambda$3.lambdaFactory$(subscriber));
            // Locks on the map object itself, so this put is serialized with any other code that
            // synchronizes on service.allRequest.
            synchronized(service.allRequest) {
                service.allRequest.put(key, request);
            }

            service.mRequestQueue.add(request);
        }
        catch(Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }

    }

}
