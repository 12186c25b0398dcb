/*
 * Writes an RK4102ECUParameter to the device at this.address and reports a ConfigResult, following
 * the same steps as SetCustParameterOnSubscribe except for the entity and frame arguments. On
 * subscription the parameter is serialised, framed, and wrapped in a BleRequest with the outer
 * auth-code creator, parser and listener. The request is then registered under key in allRequest
 * and queued. The parsed ConfigResult is emitted once before completion, and any failure in
 * building or parsing reaches onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class SetEcuParameterOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
    final String address;
    /**
     * This is the same entity type that GetEcuParameterOnSubscribe produces from its reply.
     */
    final RK4102ECUParameter ecuParameter;
    final String key;
    final Rk4102ApiServiceImpl outer;

    SetEcuParameterOnSubscribe(Rk4102ApiServiceImpl outer, String address, RK4102ECUParameter ecuParameter, String key) {
        this.outer = outer;
        this.address = address;
        this.ecuParameter = ecuParameter;
        this.key = key;
    }

    public void call(final Subscriber<? super ConfigResult> subscriber) {
        try {
            String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // The 22 matches the read in GetEcuParameterOnSubscribe, but the first argument is 1
            // and the serialised parameter is the payload.
            byte[] data = Rk4102Frames.parameter(1, 22, RkFieldConverter.entity2bytes(this.ecuParameter));
            // The device's acknowledgement is delivered as one onNext and then onCompleted.
            Listener<ConfigResult> responseListener = result -> {
                subscriber.onNext(result);
                subscriber.onCompleted();
            };
            ErrorListener errorListener = subscriber::onError;
            BleRequest request = new BleRequest(1, characteristic, data, responseListener, errorListener);
            request.setAuthCodeCreator(this.outer.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser() {
                public Object parse(BleResponse fullData) {
                    // This stays null, so every catch below signals a ParseError to the subscriber
                    // and returns null.
                    ConfigResult result = null;
                    try {
                        return RkFieldConverter.bytes2entity(new ConfigResult(), fullData.data);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        subscriber.onError(new ParseError(e));
                        return result;
                    } catch (RkFieldException e2) {
                        e2.printStackTrace();
                        subscriber.onError(new ParseError(e2));
                        return result;
                    } catch (FieldConvertException e3) {
                        e3.printStackTrace();
                        subscriber.onError(new ParseError(e3));
                        return result;
                    }
                }
            });
            // The map is locked only for the put, and the request is registered before it reaches
            // the queue.
            synchronized (this.outer.allRequest) {
                this.outer.allRequest.put(this.key, request);
            }
            this.outer.mRequestQueue.add(request);
        } catch (Exception e) {
            // Failures from entity2bytes, BleTarget.of or framing land here and reach the
            // subscriber unwrapped.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
