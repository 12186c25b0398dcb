/*
 * Each subscription writes a GearParameter and reports the reply as a ConfigResult. call encodes
 * the entity with RkFieldConverter.entity2bytes, frames it with Rk4102Frames.parameter(1, 14,
 * ...), and sends it to the same service and characteristic as the other requests here. The
 * request carries the outer auth code creator, is stored in allRequest under key, and is then
 * queued. Success emits one ConfigResult and completes. Transport errors, encoding exceptions and
 * parse failures each end the stream through onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$27 implements Observable.OnSubscribe {
    Rk4102ApiServiceImpl$27(Rk4102ApiServiceImpl outer, String address, GearParameter gearParameter, String key) {
        this.outer = outer;
        this.address = address;
        this.gearParameter = gearParameter;
        this.key = key;
    }

    // Raw OnSubscribe: forwards to the typed overload.
    @Override
    public void call(Object subscriber) {
        call((Subscriber) subscriber);
    }

    /**
     * The catch covers the whole block. A GearParameter that entity2bytes cannot encode ends the
     * stream with that exception, and no request reaches allRequest or the queue.
     */
    public void call(Subscriber s) {
        try {
            String uUrl = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            byte[] data = Rk4102Frames.parameter(1, 14, RkFieldConverter.entity2bytes(this.gearParameter));

            BleRequest request = new BleRequest(
                    1,
                    uUrl,
                    data,
                    Rk4102ApiServiceImpl$27$$Lambda$1.lambdaFactory$(s),
                    Rk4102ApiServiceImpl$27$$Lambda$2.lambdaFactory$(s)
            );
            request.setAuthCodeCreator(outer.mAuthCodeCreator);
            request.setResponseDataParser(Rk4102ApiServiceImpl$27$$Lambda$3.lambdaFactory$(s));
            // As in $24 through $26, registration under key comes before the queue add, and the
            // map object itself is the lock.
            synchronized (outer.allRequest) {
                outer.allRequest.put(key, request);
            }
            outer.mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            s.onError(e);
        }

    }

    static void _lambda$call$0(Subscriber subscriber, ConfigResult result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    /**
     * Decodes the raw payload without Rk4102Frames.parameterBlock, like $25. On failure it signals ParseError and returns
     * null.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        ConfigResult result = null;

        try {
            // A runtime exception from the converter is not among the caught types, so it leaves
            // the parser uncaught.
            result = RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        }

        return result;
    }

    final Rk4102ApiServiceImpl outer;
    final String address;
    final GearParameter gearParameter;
    final String key;
}
