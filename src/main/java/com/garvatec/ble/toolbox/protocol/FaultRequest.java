/*
 * Wraps one BLE exchange that yields an RK4102Fault as an RxJava source. Each subscription runs
 * call, which builds a payload-free BleRequest for the sync-data service's fault-data
 * characteristic. It routes success to onNext then onCompleted and failure to onError, and parses
 * the response bytes into the entity. The request is registered in the service's shared allRequest
 * table under key, then queued.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RK4102Fault;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class FaultRequest implements Observable.OnSubscribe<RK4102Fault> {

    final Rk4102ApiServiceImpl service;
    final String address;
    final String key;

    FaultRequest(Rk4102ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super RK4102Fault> subscriber) {
        String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_FAULTDATA);

        Listener<RK4102Fault> listener
                = response -> {
            subscriber.onNext(response);
            subscriber.onCompleted();
        };

        ErrorListener errorListener
                = subscriber::onError;

        BleRequest<RK4102Fault> request = new BleRequest<>(0, url, null, listener, errorListener);

        request.setAuthCodeCreator(service.mAuthCodeCreator);
        // Of the request types shown alongside this one, only this one sets a retry policy; the
        // others set none, and the arguments are passed as they stand.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1.0F));
        // A conversion failure is reported to the subscriber here as a ParseError, and the parser
        // then returns null instead of throwing.
        request.setResponseDataParser(response -> {
            RK4102Fault result = null;
            try {
                result = RkFieldConverter.bytes2entity(new RK4102Fault(), response.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();

                subscriber.onError(new ParseError(e));
            }
            return result;
        });

        // The put is locked because the table is shared across requests, and it comes before add
        // so the entry exists before the queue can run the request.
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
