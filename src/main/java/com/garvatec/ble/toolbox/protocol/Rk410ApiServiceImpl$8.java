/*
 * Writes a RemoteController's settings to the device over BLE and reports the device's reply to an
 * RxJava subscriber as a ConfigResult. On subscription, call converts the entity to bytes and
 * wraps them in a parameter frame aimed at the write-parameter characteristic. It then registers
 * the request under key in the service's shared allRequest map, guarded by that map's lock, before
 * adding it to the service's request queue. The response parser turns the reply bytes into a
 * ConfigResult. The success callback emits that result and completes the stream, and any exception
 * while building the request goes to onError instead.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$8 implements Observable.OnSubscribe {

    final String address;
    final RemoteController remoteController;
    final String key;
    final Rk410ApiServiceImpl service;

    Rk410ApiServiceImpl$8(final Rk410ApiServiceImpl service, final String address,
                          final RemoteController remoteController, final String key) {
        this.service = service;
        this.address = address;
        this.remoteController = remoteController;
        this.key = key;
    }

    // Raw OnSubscribe entry point, forwarded to the typed overload
    @Override
    public void call(Object o) {
        // Casts the raw argument so the typed overload runs; an argument that is not a Subscriber
        // throws ClassCastException here.
        call((Subscriber) o);
    }

    public void call(Subscriber subscriber) {
        try {
            String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
                    CGGattAttributes.SPIRIT_WRT_PARAM);
            // The read in Rk410ApiServiceImpl$9 passes the same 12 but 0 as the first argument,
            // where this write passes 1.
            byte[] command = Rk410Frames.parameter(1, 12, RkFieldConverter.entity2bytes(remoteController));
            final BleRequest request = new BleRequest(1, target, command,
                    response -> emitResult(subscriber, (ConfigResult) response), subscriber::onError);
            request.setAuthCodeCreator(this.service.mAuthCodeCreator);
            request.setResponseDataParser(response -> parseConfigResult(subscriber, response));
            // The request is registered under key before it is queued, so it is already in the map
            // when the queue can start it.
            synchronized (service.allRequest) {
                service.allRequest.put(key, request);
            }
            service.mRequestQueue.add(request);

        } catch (Exception e) {
            // If entity conversion or frame building fails, nothing is registered or queued, and
            // the subscriber gets the exception.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

    /**
     * Emits exactly one value and then completes, so a subscriber never sees a second result from
     * this request.
     */
    static void emitResult(Subscriber subscriber, ConfigResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * If conversion fails, this reports a ParseError to the subscriber and returns null rather
     * than throwing.
     */
    static Object parseConfigResult(Subscriber subscriber, BleResponse response) {
        ConfigResult result = null;
        try {
            result = RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }
        return result;
    }
}
