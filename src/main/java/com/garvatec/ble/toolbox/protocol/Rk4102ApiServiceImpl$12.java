/*
 * Writes a boolean display setting to a device and yields the reply as one ConfigResult through an
 * Observable. On subscription, call encodes the flag, frames it as code 15 and builds a BleRequest
 * whose listener, error listener and parser come from this class's $$Lambda adapters. It registers
 * the request in the service's allRequest map under key and adds it to mRequestQueue. Parse
 * failures reach the subscriber as ParseError, transport failures as BleError, and build failures
 * as the raw exception.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$12 implements Observable.OnSubscribe<ConfigResult> {

    final /*synthetic*/ Rk4102ApiServiceImpl service;
    final /*synthetic*/ String address;
    final /*synthetic*/ boolean display;
    final /*synthetic*/ String key;

    Rk4102ApiServiceImpl$12(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str, boolean z, String str2) {
        service = rk4102ApiServiceImpl;
        address = str;
        display = z;
        key = str2;
    }

    /**
     * Calls onNext once and then onCompleted, giving a single-value stream per request.
     */
    static void _lambda$call$0(Subscriber subscriber, ConfigResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Parses the raw response bytes without the Rk4102Frames.parameterBlock step used by the read requests, returning null
     * on failure.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        try {
            return RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            return null;
        }
    }

    @Override
    public void call(final Subscriber subscriber) {
        try {
            final String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // The boolean passes through Rk4102Frames.flag and Rk4102Frames.bytes before framing; $13 reads the same
            // code 15 with first argument 0.
            byte[] data = Rk4102Frames.parameter(1, 15, Rk4102Frames.bytes(Rk4102Frames.flag(display)));
            Listener listener = Rk4102ApiServiceImpl$12$$Lambda$1.lambdaFactory$(subscriber);
            ErrorListener errorListener = Rk4102ApiServiceImpl$12$$Lambda$2.lambdaFactory$(subscriber);
            BleRequest request = new BleRequest(1, target, data, listener, errorListener);
            // Each request built here is given the service's current mAuthCodeCreator.
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(Rk4102ApiServiceImpl$12$$Lambda$3.lambdaFactory$(subscriber));
            // Under the map's lock, the request is recorded by key before queuing, so the entry
            // exists before the queue can start on it.
            synchronized (service.allRequest) {
                service.allRequest.put(key, request);
            }
            service.mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
