/*
 * Supplies the Observable source for one remote-control request. On subscription it builds a
 * BleRequest for a fixed service and characteristic of the given address. It attaches three
 * closures that route the response, a BLE error and data parsing back to the subscriber. It then
 * stores the request under the key in the service's shared allRequest collection and adds it to
 * the service's request queue. A parsed RemoteControlResult is emitted once and followed by
 * completion, while a BLE error or a conversion failure ends the stream with onError. Each new
 * subscription builds and queues another request.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$1 implements Observable.OnSubscribe<RemoteControlResult> {
    final String val$address;
    final String val$key;
    final Rk4102ApiServiceImpl this$0;

    Rk4102ApiServiceImpl$1(Rk4102ApiServiceImpl this$0, String str, String str2) {
        this.this$0 = this$0;
        this.val$address = str;
        this.val$key = str2;
    }

    /**
     * Emits one result and then completes, so subscribers see a single-value stream.
     */
    static void _lambda$call$0(Subscriber subscriber, RemoteControlResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    // Converts the raw response bytes; on failure reports a ParseError and yields null
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        RemoteControlResult result;
        try {
            result = RkFieldConverter.bytes2entity(new RemoteControlResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            result = null;
        }
        return result;
    }

    @Override
    public void call(Subscriber<? super RemoteControlResult> subscriber) {
        String uuidStr = BleTarget.of(this.val$address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC);
        Listener successListener = Rk4102ApiServiceImpl$1$$Lambda$1.lambdaFactory$(subscriber);
        BleRequest request = new BleRequest(1, uuidStr, Rk4102Frames.command(0), successListener, Rk4102ApiServiceImpl$1$$Lambda$2.lambdaFactory$(subscriber));
        request.setAuthCodeCreator(this.this$0.mAuthCodeCreator);
        request.setResponseDataParser(Rk4102ApiServiceImpl$1$$Lambda$3.lambdaFactory$(subscriber));
        // allRequest belongs to the service and is locked on itself. The entry is stored before
        // the queue receives the request.
        synchronized (this.this$0.allRequest) {
            this.this$0.allRequest.put(this.val$key, request);
        }
        this.this$0.mRequestQueue.add(request);
    }
}
