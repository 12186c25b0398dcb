/*
 * Serializes an ECUParameter and, when an RxJava subscriber subscribes, queues one BLE write to
 * the parameter-write characteristic of the device at address. A reply is turned into a
 * ConfigResult by the parser, then emitted once before completion. The request is stored under key
 * in the service's allRequest, with that object locked, before being added to mRequestQueue. Any
 * exception thrown while building, registering or queuing goes to onError instead of escaping
 * call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.ECUParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410SetEcuParameterOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
    final Rk410ApiServiceImpl service;
    final String address;
    final ECUParameter ecuParameter;
    final String key;

    Rk410SetEcuParameterOnSubscribe(Rk410ApiServiceImpl service, final String address, final ECUParameter
            ecuParameter, final String key) {

        this.service = service;
        this.address = address;
        this.ecuParameter = ecuParameter;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super ConfigResult> subscriber) {
        try {
            // Any failure from here on, including entity2bytes rejecting the parameter, lands in
            // the catch below and is delivered to the subscriber.
            final String addr = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes
                    .SPIRIT_WRT_PARAM);

            // command frame: operation, parameter block type, payload
            final byte[] data = Rk410Frames.parameter(1, 4, RkFieldConverter
                    .entity2bytes(ecuParameter));

            // The response listener casts to ConfigResult, so it depends on the parser set below
            // producing that type.
            final BleRequest req = new BleRequest(1, addr, data, 
                response -> {
                    subscriber.onNext((ConfigResult) response);
                    subscriber.onCompleted();
                }, error -> subscriber.onError(error));

            req.setAuthCodeCreator(service.mAuthCodeCreator);
            // On a conversion failure the parser sends a ParseError to the subscriber itself and
            // returns null rather than throwing.
            req.setResponseDataParser((win) -> {
                ConfigResult result = null;
                try {
                    result = RkFieldConverter.bytes2entity(new ConfigResult(), win.data);
                } catch (IllegalAccessException | RkFieldException | FieldConvertException e1) {
                    e1.printStackTrace();
                    subscriber.onError(new ParseError(e1));
                }
                return result;
            });

            // Registering before adding to the queue means the request is already findable by key
            // once the queue holds it.
            synchronized (service.allRequest) {
                service.allRequest.put(key, req);
            }
            service.mRequestQueue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
