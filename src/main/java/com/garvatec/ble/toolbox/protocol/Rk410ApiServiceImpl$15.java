package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads the electric-machine parameters from one BLE device and emits them to an RxJava
 * subscriber. call builds a payload-free parameter frame with the same second argument as the
 * machine write in $14. It creates a BleRequest to SPIRIT_WRT_PARAM in SERVICE_SPIRIT_SYNC_DATA
 * with the outer mAuthCodeCreator and subscriber-bound callbacks, stores it in allRequest under
 * key, and enqueues it. The static helpers decode the reply into an ElectricMachineParameter and
 * deliver it as one value followed by completion.
 */
class Rk410ApiServiceImpl$15 implements Observable.OnSubscribe {
    final String address;
    final String key;
    final Rk410ApiServiceImpl this$0;

    Rk410ApiServiceImpl$15(Rk410ApiServiceImpl this$0, String address, String key) {
        this.this$0 = this$0;
        this.address = address;
        this.key = key;
    }

    /**
     * Delivers the decoded parameters as the only value, then calls onCompleted.
     */
    static void _lambda$call$0(Subscriber subscriber, ElectricMachineParameter electricMachineParameter) {
        subscriber.onNext(electricMachineParameter);
        subscriber.onCompleted();
    }

    /**
     * Reply bytes are passed through Rk410Frames.parameterBlock before conversion, as in the battery read. Failures emit
     * ParseError and return null.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        // Stays null unless the converter returns an entity, so null signals that a ParseError was
        // already sent.
        ElectricMachineParameter electricMachineParameter = null;
        try {
            electricMachineParameter = (ElectricMachineParameter) RkFieldConverter.bytes2entity(new ElectricMachineParameter(), Rk410Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }
        return electricMachineParameter;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    /**
     * Nothing in call is caught, so an exception while building the target, frame or request
     * propagates to the caller rather than to onError.
     */
    public void call(Subscriber subscriber) {
        String target = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        byte[] data = Rk410Frames.parameter(0, 2, null);
        Listener listener = Rk410ApiServiceImpl$15$$Lambda$1.lambdaFactory$(subscriber);
        ErrorListener errorListener = Rk410ApiServiceImpl$15$$Lambda$2.lambdaFactory$(subscriber);
        BleRequest request = new BleRequest(1, target, data, listener, errorListener);
        request.setAuthCodeCreator(this$0.mAuthCodeCreator);
        request.setResponseDataParser(Rk410ApiServiceImpl$15$$Lambda$3.lambdaFactory$(subscriber));
        // Registration happens under the map's lock and before enqueueing, in the same order as
        // the other subscriptions.
        synchronized (this$0.allRequest) {
            this$0.allRequest.put(this.key, request);
        }
        this$0.mRequestQueue.add(request);
    }
}
