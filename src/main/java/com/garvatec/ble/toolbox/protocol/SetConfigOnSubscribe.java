/*
 * Sends a configuration write to one device when an rx subscriber subscribes, and reports the
 * parsed ConfigResult to that subscriber. call builds the device route and the framed payload,
 * then wraps them in a BleRequest whose listener emits one result and completes. It attaches the
 * service's auth-code creator and a byte-to-entity parser, records the request in
 * service.allRequest under key, and only then adds it to the service's request queue. Any
 * exception raised while setting this up goes to the subscriber's onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class SetConfigOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
    final Rk4102ApiServiceImpl service;
    final String address;
    final boolean open;
    /**
     * This is the key under which the request is registered in service.allRequest.
     */
    final String key;

    SetConfigOnSubscribe(Rk4102ApiServiceImpl service, String address, boolean open, String key) {
        this.service = service;
        this.address = address;
        this.open = open;
        this.key = key;
    }

    @Override public void call(Subscriber<? super ConfigResult> subscriber) {
        try {
            // The route names the device address together with the parameter-write characteristic
            // of the sync-data service.
            final String route = BleTarget.of(address,
                    CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
                    CGGattAttributes.SPIRIT_WRT_PARAM
            );
            // The payload wraps the open flag in Rk4102Frames.flag and Rk4102Frames.bytes before framing it with 1 and
            // 21; keep that nesting order, since the device reads the framed bytes as they stand.
            final byte[] data = Rk4102Frames.parameter(1,
                    21,
                    Rk4102Frames.bytes(
                            Rk4102Frames.flag(open)
                    ));
            // Both outcomes are tied to the same subscriber. A response gives exactly one onNext
            // followed by onCompleted, and a request error goes to onError.
            final BleRequest<ConfigResult> request = new BleRequest<ConfigResult>(
                    1, route, data,
                    new Listener<ConfigResult>() {
                        @Override public void onResponse(ConfigResult response) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    }, subscriber::onError
            );
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser<ConfigResult>() {
                @Override public ConfigResult parse(BleResponse response) {
                    try {
                        // When conversion fails, a ParseError wrapping the cause is sent straight
                        // to the subscriber, and null is returned as the parsed value.
                        return RkFieldConverter.bytes2entity(
                                new ConfigResult(), response.data);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                        subscriber.onError(new ParseError(e));
                        return null;
                    }
                }
            });
            // Access to the map is serialised on its own monitor, which keeps this registration
            // from interleaving with other code that also locks allRequest.
            synchronized (service.allRequest) {
                service.allRequest.put(key, request);
            }
            // The request is queued only after it has been registered, so it can already be found
            // by key once the queue starts processing it.
            service.mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
