/*
 * When an RxJava subscriber subscribes, builds one BLE request that sends Rk410Frames.command(2)
 * to the key-function characteristic of the device at address. The response listener, error
 * listener and response parser are all created around that same subscriber, so results, transport
 * failures and parse failures all reach it. The request is registered under key in the service's
 * allRequest, with that object locked, and only then added to mRequestQueue. Each subscription
 * therefore queues a new request.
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

/**
 * Remote control operation
 *
 * @see #call
 */
class Rk410OpenBoxOnSubscribe implements Observable.OnSubscribe {
    final Rk410ApiServiceImpl service;
    final String address;
    final String key;

    Rk410OpenBoxOnSubscribe(Rk410ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        // Untyped OnSubscribe entry point; the cast throws ClassCastException for anything that is
        // not a Subscriber.
        call((Subscriber) o);
    }

    public void call(final Subscriber subscriber) {
        // request
        BleRequest request = new BleRequest(
                1, BleTarget.of(
                address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC),
                Rk410Frames.command(2),
                RemoteControlResponseListener.create(subscriber),
                RemoteControlErrorListener.create(subscriber));
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        // The parser is bound to the subscriber so that a conversion failure can be reported to it
        // directly.
        request.setResponseDataParser(RemoteControlResponseParser.create(subscriber));

        // add request to all requests
        synchronized (service.allRequest) {
            // Registration happens before queuing, so the request is already in allRequest by the
            // time the queue can act on it.
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }

    /**
     * Emits exactly one result and then completes, so the stream ends after one value.
     */
    static void emitResult(Subscriber subscriber, RemoteControlResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Fills a new RemoteControlResult from the response bytes. If conversion fails, the subscriber
     * receives a ParseError and null is still returned, so the caller can get null after onError
     * has already fired.
     */
    static Object parseResult(Subscriber subscriber, BleResponse parseData) {
        RemoteControlResult result = null;
        try {
            result = RkFieldConverter.bytes2entity(
                    new RemoteControlResult(), parseData.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }
        return result;
    }
}
