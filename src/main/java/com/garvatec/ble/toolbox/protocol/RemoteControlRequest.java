/*
 * Wraps a BLE exchange that sends a command frame to the sync-data service's key-function
 * characteristic and yields a RemoteControlResult, as an RxJava source. Each subscription runs
 * call once and builds a fresh BleRequest. Its response is parsed into the entity and emitted
 * through onNext then onCompleted, with errors sent to onError. The request is stored in the
 * service's allRequest table under key before it joins the request queue.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class RemoteControlRequest implements Observable.OnSubscribe<RemoteControlResult> {

    final Rk4102ApiServiceImpl service;
    final String address;
    final String key;

    RemoteControlRequest(Rk4102ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super RemoteControlResult> subscriber) {
        String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC);

        // The payload comes from Rk4102Frames.command with the value 5; that value is passed as it stands.
        byte[] data = Rk4102Frames.command(5);

        Listener<RemoteControlResult> listener
                = response -> {
            subscriber.onNext(response);
            subscriber.onCompleted();
        };

        ErrorListener errorListener
                = subscriber::onError;

        // A new frame and request are built on every subscription, so subscribing twice queues the
        // command twice.
        BleRequest<RemoteControlResult> request = new BleRequest<>(1, url, data, listener, errorListener);

        request.setAuthCodeCreator(service.mAuthCodeCreator);
        // The parser itself signals a ParseError to the subscriber on a conversion failure and
        // hands back null.
        request.setResponseDataParser(response -> {
            RemoteControlResult result = null;
            try {
                result = RkFieldConverter.bytes2entity(new RemoteControlResult(), response.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();

                subscriber.onError(new ParseError(e));
            }
            return result;
        });

        // The lock guards the table shared with the other request types, and the entry is in place
        // before the queue receives the request.
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
