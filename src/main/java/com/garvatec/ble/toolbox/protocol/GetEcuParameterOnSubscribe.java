/*
 * Builds an Rx source that reads a parameter block from the device at this.address. Each
 * subscription frames a read request for the SPIRIT_WRT_PARAM characteristic and wraps it in a
 * BleRequest that carries the outer service's auth-code creator and a parser. The request is
 * registered under key in the outer allRequest map and then added to the outer request queue. The
 * parser turns the reply into an RK4102ECUParameter, and the listener emits that one value and
 * completes. Failures while building the request, or while parsing, reach the subscriber through
 * onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class GetEcuParameterOnSubscribe implements Observable.OnSubscribe<RK4102ECUParameter> {
    final String address;
    final String key;
    final Rk4102ApiServiceImpl outer;

    GetEcuParameterOnSubscribe(Rk4102ApiServiceImpl outer, String address, String key) {
        this.outer = outer;
        this.address = address;
        this.key = key;
    }

    /**
     * Nothing is sent until an Rx subscription calls this, and each call builds and queues a fresh
     * request under the same key.
     */
    public void call(final Subscriber<? super RK4102ECUParameter> subscriber) {
        try {
            String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // The read frame has a null payload, and its first argument is 0 where
            // SetEcuParameterOnSubscribe passes 1 with the same 22.
            byte[] data = Rk4102Frames.parameter(0, 22, null);
            // Each response gives one onNext followed by onCompleted, so subscribers see a
            // single-value stream.
            Listener<RK4102ECUParameter> responseListener = parameter -> {
                subscriber.onNext(parameter);
                subscriber.onCompleted();
            };
            ErrorListener errorListener = subscriber::onError;
            BleRequest request = new BleRequest(1, characteristic, data, responseListener, errorListener);
            request.setAuthCodeCreator(this.outer.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser() {
                public Object parse(BleResponse fullData) {
                    // This stays null, so each catch below reports a ParseError to the subscriber
                    // and returns null instead of a parameter.
                    RK4102ECUParameter parameter = null;
                    try {
                        // The raw response is first run through Rk4102Frames.parameterBlock before field conversion,
                        // unlike the setters, which convert fullData.data directly.
                        return RkFieldConverter.bytes2entity(new RK4102ECUParameter(), Rk4102Frames.parameterBlock(fullData.data));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        subscriber.onError(new ParseError(e));
                        return parameter;
                    } catch (RkFieldException e2) {
                        e2.printStackTrace();
                        subscriber.onError(new ParseError(e2));
                        return parameter;
                    } catch (FieldConvertException e3) {
                        e3.printStackTrace();
                        subscriber.onError(new ParseError(e3));
                        return parameter;
                    }
                }
            });
            // The map is locked for the insert, and the request is registered under key before it
            // is queued.
            synchronized (this.outer.allRequest) {
                this.outer.allRequest.put(this.key, request);
            }
            this.outer.mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
