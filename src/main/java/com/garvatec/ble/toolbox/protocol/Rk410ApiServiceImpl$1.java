/*
 * Observable.OnSubscribe that, for each subscriber, builds a request sending
 * Rk410Frames.command(0) to the SPIRIT_KEYFUNC characteristic of the device at the held address.
 * Three adapters bound to the subscriber are attached: the parser turns the reply bytes into a
 * RemoteControlResult, the listener emits it and completes, and the error listener forwards BLE
 * errors. The service's auth code creator is attached, the request is stored in the service's
 * allRequest under the held key, and only then is it added to the service's request queue.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$1 implements Observable.OnSubscribe {
    final Rk410ApiServiceImpl service;
    final String val$address;
    final String val$key;

    Rk410ApiServiceImpl$1(Rk410ApiServiceImpl service, String str, String str2) {
        this.service = service;
        this.val$address = str;
        this.val$key = str2;
    }

    /**
     * Emits the value and then completes, so the stream ends after this single result.
     */
    static void _lambda$call$0(Subscriber subscriber, RemoteControlResult remoteControlResult) {
        subscriber.onNext(remoteControlResult);
        subscriber.onCompleted();
    }

    /**
     * Fills a new RemoteControlResult from response.data. Each of the three caught exception types
     * is wrapped in ParseError and sent to onError, and null is returned.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        RemoteControlResult remoteControlResult = null;
        try {
            remoteControlResult = RkFieldConverter.bytes2entity(new RemoteControlResult(), response.data);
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
        return remoteControlResult;
    }

    @Override
    public void call(Object obj) {
        call((Subscriber) obj);
    }

    public void call(Subscriber subscriber) {
        BleRequest bleRequest = new BleRequest(1, BleTarget.of(this.val$address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC), Rk410Frames.command(0), Rk410ApiServiceImpl$1$$Lambda$1.lambdaFactory$(subscriber), Rk410ApiServiceImpl$1$$Lambda$2.lambdaFactory$(subscriber));
        bleRequest.setAuthCodeCreator(this.service.mAuthCodeCreator);
        bleRequest.setResponseDataParser(Rk410ApiServiceImpl$1$$Lambda$3.lambdaFactory$(subscriber));
        // allRequest is written while holding its own monitor, and the entry is stored before the
        // request reaches the queue.
        synchronized (this.service.allRequest) {
            this.service.allRequest.put(this.val$key, bleRequest);
        }
        this.service.mRequestQueue.add(bleRequest);
    }
}
