/*
 * Builds an Rx source that writes a CustParameter to the device at this.address and reports the
 * device's ConfigResult. On subscription the entity is serialised with
 * RkFieldConverter.entity2bytes and framed as a parameter write on SPIRIT_WRT_PARAM. The frame is
 * wrapped in a BleRequest with the outer auth-code creator, a listener and a ConfigResult parser,
 * recorded under key in allRequest and then queued. The listener emits one result and completes,
 * while serialisation, framing and parse failures go to onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.CustParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class SetCustParameterOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
    final String address;
    /**
     * The entity is converted to bytes only when a subscriber arrives, so changes made to it
     * before subscribing are included in the write.
     */
    final CustParameter custParameter;
    final String key;
    final Rk4102ApiServiceImpl outer;

    SetCustParameterOnSubscribe(Rk4102ApiServiceImpl outer, String address, CustParameter custParameter, String key) {
        this.outer = outer;
        this.address = address;
        this.custParameter = custParameter;
        this.key = key;
    }

    public void call(final Subscriber<? super ConfigResult> subscriber) {
        try {
            String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // The arguments here are 1 and 23, whereas SetEcuParameterOnSubscribe uses 1 and 22,
            // and the converted CustParameter bytes form the payload.
            byte[] data = Rk4102Frames.parameter(1, 23, RkFieldConverter.entity2bytes(this.custParameter));
            Listener<ConfigResult> responseListener = result -> {
                subscriber.onNext(result);
                subscriber.onCompleted();
            };
            ErrorListener errorListener = subscriber::onError;
            BleRequest request = new BleRequest(1, characteristic, data, responseListener, errorListener);
            request.setAuthCodeCreator(this.outer.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser() {
                public Object parse(BleResponse fullData) {
                    // This null is what each catch returns after giving the subscriber a
                    // ParseError.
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
            // The locked insert under key comes before the queue add, as in the other request
            // builders.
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
