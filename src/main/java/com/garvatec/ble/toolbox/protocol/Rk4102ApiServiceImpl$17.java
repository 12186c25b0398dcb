/*
 * Reads an ElectricMachineParameter from a device over BLE and emits it through an RxJava
 * subscriber. call builds a payload-free request frame for the same characteristic the
 * electric-machine write uses, and attaches a listener, an error listener and a parser bound to
 * the subscriber. It registers the request in service.allRequest under key before queueing it.
 * Reply bytes are decoded by _lambda$call$1, and a delivered result is emitted and completed by
 * _lambda$call$0.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$17 implements Observable.OnSubscribe<ElectricMachineParameter> {
    final Rk4102ApiServiceImpl service;
    final String address;
    final String key;

    Rk4102ApiServiceImpl$17(Rk4102ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    /**
     * Sends the single item and then completes the stream.
     */
    static void _lambda$call$0(Subscriber subscriber, ElectricMachineParameter info) {
        subscriber.onNext(info);
        subscriber.onCompleted();
    }

    // Parses the device reply; a failure is reported to the subscriber as a ParseError.
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        // Returned as null whenever conversion throws.
        ElectricMachineParameter result = null;
        try {
            // As in the battery read, the reply bytes pass through Rk4102Frames.parameterBlock before field conversion.
            result = RkFieldConverter.bytes2entity(new ElectricMachineParameter(), Rk4102Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            result = null;
        }

        return result;
    }

    /**
     * Has no local catch, so an exception from framing or setup leaves call instead of reaching
     * subscriber.onError.
     */
    public void call(Subscriber<? super ElectricMachineParameter> subscriber) {
        String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        // Read frame: first argument 0 with a null payload, against 1 with encoded bytes in the
        // write of $16; the second argument, 2, matches that write.
        byte[] data = Rk4102Frames.parameter(0, 2, null);
        Listener listener = Rk4102ApiServiceImpl$17$$Lambda$1.lambdaFactory$(subscriber);
        ErrorListener errorListener = Rk4102ApiServiceImpl$17$$Lambda$2.lambdaFactory$(subscriber);
        BleRequest request = new BleRequest(1, target, data, listener, errorListener);
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(Rk4102ApiServiceImpl$17$$Lambda$3.lambdaFactory$(subscriber));
        // Synchronizes on the shared map, so this put cannot interleave with other code locking
        // service.allRequest.
        synchronized(service.allRequest) {
            service.allRequest.put(key, request);
        }

        service.mRequestQueue.add(request);
    }

}
