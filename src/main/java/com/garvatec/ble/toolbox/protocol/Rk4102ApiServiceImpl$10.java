/*
 * Writes a RemoteController to a device and yields the device's reply as one ConfigResult through
 * an Observable. On subscription, call serializes and frames the controller, then builds a
 * BleRequest whose listener, error listener and parser each wrap the subscriber. It records the
 * request in the shared allRequest map under key and then queues it. The static helpers take the
 * subscriber explicitly: one parses reply bytes, the other emits a result and completes.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$10 implements Observable.OnSubscribe<ConfigResult> {

    final /*synthetic*/ Rk4102ApiServiceImpl service;
    final /*synthetic*/ String address;
    final /*synthetic*/ RemoteController remoteController;
    final /*synthetic*/ String key;

    Rk4102ApiServiceImpl$10(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str, RemoteController remoteController, String str2) {
        service = rk4102ApiServiceImpl;
        address = str;
        this.remoteController = remoteController;
        key = str2;
    }

    static void _lambda$call$0(Subscriber subscriber, ConfigResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Parses response.data as it arrives, with no parameterBlock step. Only the three listed
     * exception types are caught; each is reported once as a ParseError wrapping the cause, and
     * then null is returned.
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
            // Rk4102ApiServiceImpl$11 frames the same code 12 with first argument 0. entity2bytes
            // may throw here, and the catch below reports that to the subscriber.
            byte[] data = Rk4102Frames.parameter(1, 12, RkFieldConverter.entity2bytes(remoteController));
            Listener listener = Rk4102ApiServiceImpl$10$$Lambda$1.lambdaFactory$(subscriber);
            ErrorListener errorListener = Rk4102ApiServiceImpl$10$$Lambda$2.lambdaFactory$(subscriber);
            BleRequest request = new BleRequest(1, target, data, listener, errorListener);
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(Rk4102ApiServiceImpl$10$$Lambda$3.lambdaFactory$(subscriber));
            // The request is registered under the map's own lock and before queuing, so the entry
            // already exists by the time the queue can see the request.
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
