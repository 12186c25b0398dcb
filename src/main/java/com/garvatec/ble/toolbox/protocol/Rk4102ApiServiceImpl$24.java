/*
 * Each subscription builds one BLE request that sends the frame from Rk4102Frames.parameter(0, 18,
 * null) and delivers the reply to the subscriber as a single MotorControllerParameter. call
 * creates the request and attaches three callbacks that all hold the same subscriber. It then
 * stores the request in the outer service's allRequest map under key and adds it to the outer
 * mRequestQueue. The parser decodes the payload, and the success listener emits what it receives
 * once and then completes. Transport errors and parse failures both end the stream through
 * onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$24 implements Observable.OnSubscribe {
    Rk4102ApiServiceImpl$24(Rk4102ApiServiceImpl outer, String address, String key) {
        this.outer = outer;
        this.address = address;
        this.key = key;
    }

    // Raw OnSubscribe: forwards to the typed overload.
    @Override
    public void call(Object subscriber) {
        call((Subscriber) subscriber);
    }

    /**
     * None of this method is inside a try block, so an exception from BleTarget.of,
     * Rk4102Frames.parameter or the queue leaves call directly. In $25 and $27, the same kind of
     * exception goes to s.onError instead.
     */
    public void call(Subscriber s) {
        String uUrl = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        byte[] data = Rk4102Frames.parameter(0, 18, null);

        BleRequest request = new BleRequest(
                1,
                uUrl,
                data,
                Rk4102ApiServiceImpl$24$$Lambda$1.lambdaFactory$(s),
                Rk4102ApiServiceImpl$24$$Lambda$2.lambdaFactory$(s)
        );
        request.setAuthCodeCreator(outer.mAuthCodeCreator);
        request.setResponseDataParser(Rk4102ApiServiceImpl$24$$Lambda$3.lambdaFactory$(s));

        // The map object itself is the lock, and the put comes before the queue add, so the entry
        // under key already exists when the request is queued.
        synchronized (outer.allRequest) {
            outer.allRequest.put(key, request);
        }
        outer.mRequestQueue.add(request);
    }

    /**
     * The success path makes one onNext followed by onCompleted, so each subscription yields at
     * most one MotorControllerParameter from this callback.
     */
    static void _lambda$call$0(Subscriber subscriber, MotorControllerParameter parameter) {
        subscriber.onNext(parameter);
        subscriber.onCompleted();
    }

    /**
     * Parses the response after passing the payload through Rk4102Frames.parameterBlock. On a conversion failure it
     * signals onError and returns null.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        MotorControllerParameter cs = null;

        try {
            cs = RkFieldConverter.bytes2entity(new MotorControllerParameter(), Rk4102Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            // Only the three listed checked exceptions are caught here. A runtime exception from
            // parameterBlock or from the converter passes out of the parser uncaught.
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }

        return cs;
    }

    final Rk4102ApiServiceImpl outer;
    final String address;
    final String key;
}
