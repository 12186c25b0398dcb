/*
 * Wraps a payload-free BLE exchange with the sync-data service's sync-data characteristic as an
 * RxJava source of one VehicleStatus. Each subscription runs call, which wires success to onNext
 * then onCompleted and errors to onError. It converts the response bytes into a new VehicleStatus,
 * registers the request in allRequest under key, and queues it.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.VehicleStatus;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class VehicleStatusRequest implements Observable.OnSubscribe<VehicleStatus> {

    final Rk4102ApiServiceImpl service;
    final String address;
    final String key;

    VehicleStatusRequest(Rk4102ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super VehicleStatus> subscriber) {
        String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_SYNCDATA);

        Listener<VehicleStatus> listener
                = response -> {
            subscriber.onNext(response);
            subscriber.onCompleted();
        };

        ErrorListener errorListener
                = subscriber::onError;

        // Apart from the characteristic and the entity type, this matches FaultRequest, except
        // that no retry policy is set.
        BleRequest<VehicleStatus> request = new BleRequest<>(0, url, null, listener, errorListener);

        request.setAuthCodeCreator(service.mAuthCodeCreator);
        // A failed conversion is pushed to the subscriber as a ParseError, and null is returned.
        request.setResponseDataParser(response -> {
            VehicleStatus result = null;
            try {
                result = RkFieldConverter.bytes2entity(new VehicleStatus(), response.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();

                subscriber.onError(new ParseError(e));
            }
            return result;
        });

        // The lock guards the shared table, and the put comes before add so the entry is in place
        // before the queue can handle the request.
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
