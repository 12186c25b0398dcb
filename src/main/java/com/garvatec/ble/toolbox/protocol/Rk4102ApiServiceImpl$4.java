/*
 * Sends key function command 0x02 once per subscription to the SPIRIT_KEYFUNC characteristic of
 * the SERVICE_SPIRIT_SYNC_DATA service. Rk4102Frames.bytes frames only the command byte, with no
 * payload. The reply becomes a RemoteControlResult, emitted once and then completed. Listener
 * errors and parse failures go to onError. Unlike the upgrade steps, setup is not wrapped in a try
 * block and no retry policy is set.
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
 * 发送按键功能命令 0x02
 */
class Rk4102ApiServiceImpl$4  implements Observable.OnSubscribe<RemoteControlResult> {

    final String address;
    final Rk4102ApiServiceImpl this$0;
    final String key;

    Rk4102ApiServiceImpl$4(Rk4102ApiServiceImpl service, String address, String key) {
        this.this$0 = service;
        this.address = address;
        this.key = key;
    }

    public void call(final Subscriber subscriber) {
        String address1 = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC);
        // No entity is serialized; the frame is built from the command byte alone.
        byte[] buffer = Rk4102Frames.bytes((byte) 0x02);
        BleRequest request = new BleRequest<>(1, address1, buffer,
            (Listener<RemoteControlResult>)

                                                  response -> {
                subscriber.onNext(response);
                subscriber.onCompleted();
            },
            (ErrorListener)
                exception -> subscriber.onError(exception));


        // The request signs with the owning service's auth code creator.
        request.setAuthCodeCreator(this$0.mAuthCodeCreator);
        request.setResponseDataParser(response -> {
            RemoteControlResult result = null;
            try {
                // On conversion failure the subscriber gets a ParseError and null is returned.
                result = RkFieldConverter.bytes2entity(new RemoteControlResult(), response.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException exception) {
                exception.printStackTrace();
                subscriber.onError(new ParseError(exception));
            }
            return result;
        });

        // Recorded under key in allRequest before joining mRequestQueue.
        synchronized (this$0.allRequest) {
            this$0.allRequest.put(key, request);
        }

        this$0.mRequestQueue
            .add(request);

    }


}
