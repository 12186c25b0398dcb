/*
 * Reads a RemainderRangeStatus from a device through an Observable that emits it once and then
 * completes. On subscription, call frames a code 15 read with no payload and builds a BleRequest
 * wired to this class's $$Lambda adapters. It registers the request in the service's allRequest
 * map under key and queues it on mRequestQueue. The reply's parameterBlock is converted into a new
 * RemainderRangeStatus. Conversion failures arrive as ParseError and transport failures as
 * BleError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemainderRangeStatus;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$13 implements Observable.OnSubscribe<RemainderRangeStatus> {

    final /*synthetic*/ Rk4102ApiServiceImpl service;
    final /*synthetic*/ String address;
    final /*synthetic*/ String key;

    Rk4102ApiServiceImpl$13(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str, String str2) {
        service = rk4102ApiServiceImpl;
        address = str;
        key = str2;
    }

    static void _lambda$call$0(Subscriber subscriber, RemainderRangeStatus status) {
        subscriber.onNext(status);
        subscriber.onCompleted();
    }

    /**
     * Only the three listed exception types are caught; any other exception thrown by
     * parameterBlock or bytes2entity leaves this method.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        try {
            return RkFieldConverter.bytes2entity(new RemainderRangeStatus(), Rk4102Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            return null;
        }
    }

    @Override
    public void call(final Subscriber subscriber) {
        final String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        // The payload argument is null, unlike the write that uses the same code 15 in
        // Rk4102ApiServiceImpl$12.
        byte[] data = Rk4102Frames.parameter(0, 15, null);
        Listener listener = Rk4102ApiServiceImpl$13$$Lambda$1.lambdaFactory$(subscriber);
        ErrorListener errorListener = Rk4102ApiServiceImpl$13$$Lambda$2.lambdaFactory$(subscriber);
        BleRequest request = new BleRequest(1, target, data, listener, errorListener);
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(Rk4102ApiServiceImpl$13$$Lambda$3.lambdaFactory$(subscriber));
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
