/*
 * Reads one stored RemoteController, selected by index, from a device as an Observable. When
 * subscribed, call frames a read of code 12 carrying the index byte and builds a BleRequest wired
 * to this class's $$Lambda adapters. It records the request in the service's allRequest map under
 * key and adds it to mRequestQueue. Replies go through _lambda$call$1, which converts their
 * parameterBlock. The listener path ends in _lambda$call$0, which emits the controller and
 * completes.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$11 implements Observable.OnSubscribe<RemoteController> {

    final /*synthetic*/ Rk4102ApiServiceImpl service;
    final /*synthetic*/ String address;
    final /*synthetic*/ int index;
    final /*synthetic*/ String key;

    Rk4102ApiServiceImpl$11(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str, int i, String str2) {
        service = rk4102ApiServiceImpl;
        address = str;
        this.index = i;
        key = str2;
    }

    /**
     * Emits one RemoteController and then completes, so each subscription yields at most one
     * value.
     */
    static void _lambda$call$0(Subscriber subscriber, RemoteController controller) {
        subscriber.onNext(controller);
        subscriber.onCompleted();
    }

    /**
     * Unlike the write path, the payload goes through Rk4102Frames.parameterBlock before conversion; null is returned
     * after reporting a failure.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        try {
            return RkFieldConverter.bytes2entity(new RemoteController(), Rk4102Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            return null;
        }
    }

    /**
     * There is no try block here, so an exception from BleTarget.of or from framing leaves call
     * instead of going to subscriber.onError as it does in Rk4102ApiServiceImpl$10.
     */
    @Override
    public void call(final Subscriber subscriber) {
        final String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        // The cast keeps only the low 8 bits of index, so 255 is sent as 0xFF and 300 is sent as
        // 44 (300 − 256).
        byte[] data = Rk4102Frames.parameter(0, 12, new byte[]{(byte) index});
        Listener listener = Rk4102ApiServiceImpl$11$$Lambda$1.lambdaFactory$(subscriber);
        ErrorListener errorListener = Rk4102ApiServiceImpl$11$$Lambda$2.lambdaFactory$(subscriber);
        BleRequest request = new BleRequest(1, target, data, listener, errorListener);
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(Rk4102ApiServiceImpl$11$$Lambda$3.lambdaFactory$(subscriber));
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
