/*
 * Each subscription writes a SpeedParameter to the device and reports the device's reply as a
 * ConfigResult. call encodes the entity with RkFieldConverter.entity2bytes and frames it with
 * Rk4102Frames.parameter(1, 19, ...). The request targets the same service and characteristic as
 * the $24 and $26 reads. It is registered in the outer allRequest map under key and then queued.
 * The three callbacks share the subscriber: the parser decodes the raw reply, the success listener
 * emits once and completes, and the error listener and parse failures end the stream with onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$25 implements Observable.OnSubscribe {
    Rk4102ApiServiceImpl$25(Rk4102ApiServiceImpl outer, String address, SpeedParameter speedParameter, String key) {
        this.outer = outer;
        this.address = address;
        this.speedParameter = speedParameter;
        this.key = key;
    }

    // Raw OnSubscribe: forwards to the typed overload.
    @Override
    public void call(Object subscriber) {
        call((Subscriber) subscriber);
    }

    /**
     * Any Exception thrown inside the block goes to s.onError. When it comes from entity2bytes,
     * for example because the SpeedParameter cannot be converted, the request is neither
     * registered nor queued.
     */
    public void call(Subscriber s) {
        try {
            String uUrl = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // Compared with the $26 read, this frame keeps 19 but changes the first argument from
            // 0 to 1, and it carries the encoded entity instead of null.
            byte[] data = Rk4102Frames.parameter(1, 19, RkFieldConverter.entity2bytes(this.speedParameter));

            BleRequest request = new BleRequest(
                    1,
                    uUrl,
                    data,
                    Rk4102ApiServiceImpl$25$$Lambda$1.lambdaFactory$(s),
                    Rk4102ApiServiceImpl$25$$Lambda$2.lambdaFactory$(s)
            );
            request.setAuthCodeCreator(outer.mAuthCodeCreator);
            request.setResponseDataParser(Rk4102ApiServiceImpl$25$$Lambda$3.lambdaFactory$(s));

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
     * The payload goes to the converter raw, without the Rk4102Frames.parameterBlock step the read parsers use. On failure
     * it signals ParseError and returns null.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        ConfigResult result = null;

        try {
            result = RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
        } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            // The stack trace is printed first, and then the converter's exception reaches the
            // subscriber wrapped in a ParseError.
            subscriber.onError(new ParseError(e));
        }

        return result;
    }

    final Rk4102ApiServiceImpl outer;
    final String address;
    final SpeedParameter speedParameter;
    final String key;
}
