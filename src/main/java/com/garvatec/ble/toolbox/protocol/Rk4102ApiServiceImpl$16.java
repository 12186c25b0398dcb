/*
 * Writes an ElectricMachineParameter to a device over BLE and emits the ConfigResult reply through
 * an RxJava subscriber. On subscribe, call encodes the entity into a frame for the write-parameter
 * characteristic and attaches a listener, an error listener and a parser, each bound to the
 * subscriber. It records the request in service.allRequest under key, then adds it to
 * service.mRequestQueue. Decoding happens in _lambda$call$1, and emission with completion in
 * _lambda$call$0. The entity, address and key are fixed at construction, so every subscription
 * sends the same payload.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$16 implements Observable.OnSubscribe<ConfigResult> {
    final Rk4102ApiServiceImpl service;
    final String address;
    final ElectricMachineParameter electricMachineParameter;
    final String key;

    Rk4102ApiServiceImpl$16(Rk4102ApiServiceImpl service, String address, ElectricMachineParameter electricMachineParameter, String key) {
        this.service = service;
        this.address = address;
        this.electricMachineParameter = electricMachineParameter;
        this.key = key;
    }

    /**
     * Emits one item and then completes, so a delivered response ends the stream.
     */
    static void _lambda$call$0(Subscriber subscriber, ConfigResult info) {
        subscriber.onNext(info);
        subscriber.onCompleted();
    }

    // Parses the device reply; a failure is reported to the subscriber as a ParseError.
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        // Stays null when conversion throws; the caller of parse receives that null.
        ConfigResult result = null;
        try {
            // The reply bytes are used as received, with no Rk4102Frames.parameterBlock pass, matching the other
            // ConfigResult parser.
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
            // Uses first argument 1 with the encoded entity, as the battery write does; the second
            // argument is 2 here instead of 3, matching the electric-machine read in $17.
            byte[] data = Rk4102Frames.parameter(1, 2, RkFieldConverter.entity2bytes(electricMachineParameter));
            Listener listener = Rk4102ApiServiceImpl$16$$Lambda$1.lambdaFactory$(subscriber);
            ErrorListener errorListener = Rk4102ApiServiceImpl$16$$Lambda$2.lambdaFactory$(subscriber);
            BleRequest request = new BleRequest(1, target, data, listener, errorListener);
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(Rk4102ApiServiceImpl$16$$Lambda$3.lambdaFactory$(subscriber));
            // Locks on the map object, so this put is serialized with other code synchronizing on
            // service.allRequest.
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
