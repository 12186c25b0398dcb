/*
 * Observable.OnSubscribe that, for each subscriber, builds a parameter request for the
 * SPIRIT_WRT_PARAM characteristic at the held address. Its payload is the display boolean, encoded
 * through Rk410Frames.flag and then Rk410Frames.bytes. Replies are converted into a ConfigResult,
 * emitted and completed, and BLE errors go straight to onError. Before queuing, the request is
 * stored in the service's allRequest under the held key. Unlike $1 and $11, building and queuing
 * sit inside a try block, so an exception there is delivered to the subscriber instead of escaping
 * call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$10 implements Observable.OnSubscribe {
    final Rk410ApiServiceImpl service;
    final String val$address;
    final boolean val$display;
    final String val$key;

    Rk410ApiServiceImpl$10(Rk410ApiServiceImpl service, String str, boolean z, String str2) {
        this.service = service;
        this.val$address = str;
        this.val$display = z;
        this.val$key = str2;
    }

    /**
     * Emits the value and then completes, so the stream ends after this single result.
     */
    static void _lambda$call$0(Subscriber subscriber, ConfigResult configResult) {
        subscriber.onNext(configResult);
        subscriber.onCompleted();
    }

    /**
     * Fills a new ConfigResult directly from response.data. Each caught exception type becomes a
     * ParseError sent to onError, and null is returned.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        ConfigResult configResult = null;
        try {
            configResult = RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        } catch (RkFieldException e2) {
            e2.printStackTrace();
            subscriber.onError(new ParseError(e2));
        } catch (FieldConvertException e3) {
            e3.printStackTrace();
            subscriber.onError(new ParseError(e3));
        }
        return configResult;
    }

    @Override
    public void call(Object obj) {
        call((Subscriber) obj);
    }

    public void call(Subscriber subscriber) {
        try {
            // Sends parameter(1, (byte) 15, payload); $11 addresses the same characteristic with
            // parameter(0, (byte) 15, null).
            BleRequest bleRequest = new BleRequest(1, BleTarget.of(this.val$address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM), Rk410Frames.parameter(1, (byte) 15, Rk410Frames.bytes(Rk410Frames.flag(this.val$display))), Rk410ApiServiceImpl$10$$Lambda$1.lambdaFactory$(subscriber), Rk410ApiServiceImpl$10$$Lambda$2.lambdaFactory$(subscriber));
            bleRequest.setAuthCodeCreator(this.service.mAuthCodeCreator);
            bleRequest.setResponseDataParser(Rk410ApiServiceImpl$10$$Lambda$3.lambdaFactory$(subscriber));
            synchronized (this.service.allRequest) {
                this.service.allRequest.put(this.val$key, bleRequest);
            }
            this.service.mRequestQueue.add(bleRequest);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
