package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends an electric-machine parameter write to one BLE device and reports the device's reply to an
 * RxJava subscriber. call serializes electricMachineParameter with RkFieldConverter.entity2bytes
 * and wraps it with Rk410Frames.parameter. The resulting BleRequest targets SPIRIT_WRT_PARAM in
 * SERVICE_SPIRIT_SYNC_DATA at address and carries the outer mAuthCodeCreator and subscriber-bound
 * callbacks. It is registered in allRequest under key and then queued on mRequestQueue. The static
 * helpers turn the reply into a ConfigResult and emit it once before completing.
 */
class Rk410ApiServiceImpl$14 implements Observable.OnSubscribe {
    final String address;
    final ElectricMachineParameter electricMachineParameter;
    final String key;
    final Rk410ApiServiceImpl this$0;

    Rk410ApiServiceImpl$14(Rk410ApiServiceImpl this$0, String address, ElectricMachineParameter electricMachineParameter, String key) {
        this.this$0 = this$0;
        this.address = address;
        this.electricMachineParameter = electricMachineParameter;
        this.key = key;
    }

    /**
     * Emits the parsed ConfigResult and immediately completes, so no further values follow on this
     * subscriber from here.
     */
    static void _lambda$call$0(Subscriber subscriber, ConfigResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Unlike the parameter reads, the reply bytes go to bytes2entity without
     * Rk410Frames.parameterBlock. On failure the subscriber gets a ParseError and null is
     * returned.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        ConfigResult result = null;
        try {
            result = (ConfigResult) RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }
        return result;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    public void call(Subscriber subscriber) {
        try {
            String target = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // Uses first argument 1 with a payload and second argument 2, where the battery write
            // uses 3 and the machine read in $15 uses 0 with null. Serialization errors fall into
            // the catch below.
            byte[] data = Rk410Frames.parameter(1, 2, RkFieldConverter.entity2bytes(this.electricMachineParameter));
            Listener listener = Rk410ApiServiceImpl$14$$Lambda$1.lambdaFactory$(subscriber);
            ErrorListener errorListener = Rk410ApiServiceImpl$14$$Lambda$2.lambdaFactory$(subscriber);
            BleRequest request = new BleRequest(1, target, data, listener, errorListener);
            request.setAuthCodeCreator(this$0.mAuthCodeCreator);
            request.setResponseDataParser(Rk410ApiServiceImpl$14$$Lambda$3.lambdaFactory$(subscriber));
            // Puts under the shared lock before enqueueing, so the key maps to this request before
            // the queue can act on it.
            synchronized (this$0.allRequest) {
                this$0.allRequest.put(this.key, request);
            }
            this$0.mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
