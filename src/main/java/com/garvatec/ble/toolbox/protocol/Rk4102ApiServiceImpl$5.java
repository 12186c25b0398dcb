/*
 * Sends key function command 0x04 once per subscription to the SPIRIT_KEYFUNC characteristic of
 * the SERVICE_SPIRIT_SYNC_DATA service. Rk4102Frames.bytes frames only the command byte. It
 * matches the 0x02 key request in every step except that byte. The reply is converted to a
 * RemoteControlResult, emitted once and then completed. Listener and parse errors reach onError.
 * No retry policy is set and setup runs without a try block.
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

/**
 * 发送按键功能命令 0x04
 */

class Rk4102ApiServiceImpl$5  implements Observable.OnSubscribe<RemoteControlResult> {
    final String address;
    final Rk4102ApiServiceImpl this$0;
    final String key;

    Rk4102ApiServiceImpl$5(Rk4102ApiServiceImpl service, String address, String key) {
        this.this$0 = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(final Subscriber subscriber) {
        String address1 = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC);
        // Only the command byte differs from the 0x02 key request.
        byte[] buffer = Rk4102Frames.bytes((byte) 0x04);
        BleRequest request = new BleRequest<>(1, address1,  buffer,
            (Listener<RemoteControlResult>)
                                                  response -> {
                subscriber.onNext(response);
                subscriber.onCompleted();
            },
            (ErrorListener)

            exception -> subscriber.onError(exception));

        // Reuses the service's auth code creator.
        request.setAuthCodeCreator(this$0.mAuthCodeCreator);
        request.setResponseDataParser(response -> {
            RemoteControlResult result = null;
            try {
                // A reply that cannot be converted produces a ParseError on the subscriber and a
                // null result.
                result = RkFieldConverter.bytes2entity(new RemoteControlResult(), response.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException exception) {
                exception.printStackTrace();
                subscriber.onError(new ParseError(exception));
            }
            return result;
        });

        // The lock on allRequest is shared with every other request built by the same service.
        synchronized (this$0.allRequest) {
            this$0.allRequest.put(key, request);
        }

        this$0.mRequestQueue
            .add(request);
    }


}
