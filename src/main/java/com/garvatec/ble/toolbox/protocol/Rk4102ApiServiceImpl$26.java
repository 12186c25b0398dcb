/*
 * Each subscription reads a SpeedParameter from the device. call builds a frame with
 * Rk4102Frames.parameter(0, 19, null), registers the request in the outer allRequest map under
 * key, and then queues it on mRequestQueue. The parser unwraps the reply with parameterBlock and
 * decodes it, and the success listener emits the value once and completes. Transport errors and
 * decode failures end the stream with onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$26 implements Observable.OnSubscribe {
    Rk4102ApiServiceImpl$26(Rk4102ApiServiceImpl outer, String address, String key) {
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
     * Unlike $25, which writes with the same 19, this method has no try block. An exception while
     * building or queueing the request therefore escapes call instead of reaching s.onError.
     */
    public void call(Subscriber s) {
        String uUrl = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        byte[] data = Rk4102Frames.parameter(0, 19, null);

        BleRequest request = new BleRequest(
                1,
                uUrl,
                data,
                Rk4102ApiServiceImpl$26$$Lambda$1.lambdaFactory$(s),
                Rk4102ApiServiceImpl$26$$Lambda$2.lambdaFactory$(s)
        );
        request.setAuthCodeCreator(outer.mAuthCodeCreator);
        request.setResponseDataParser(Rk4102ApiServiceImpl$26$$Lambda$3.lambdaFactory$(s));

        // The request is stored under key before it is queued, with the map itself serving as the
        // lock.
        synchronized (outer.allRequest) {
            outer.allRequest.put(key, request);
        }
        outer.mRequestQueue.add(request);
    }

    static void _lambda$call$0(Subscriber subscriber, SpeedParameter parameter) {
        subscriber.onNext(parameter);
        subscriber.onCompleted();
    }

    /**
     * The payload passes through Rk4102Frames.parameterBlock before conversion, as in the $24 read.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        SpeedParameter parameter = null;
        try {
            parameter = RkFieldConverter.bytes2entity(new SpeedParameter(), Rk4102Frames.parameterBlock(response.data));
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            // Only the three listed exception types reach this handler; a runtime exception from
            // parameterBlock leaves the parser uncaught.
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }
        return parameter;
    }

    final Rk4102ApiServiceImpl outer;
    final String address;
    final String key;
}
