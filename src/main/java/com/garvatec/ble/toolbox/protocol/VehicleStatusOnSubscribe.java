/*
 * Reads the vehicle status from the sync-data characteristic of the device at address, one request
 * per subscriber. call sends no payload, attaches the service's auth code creator, and installs a
 * parser that fills a new VehicleStatus from the raw response bytes. The request is put into the
 * service's allRequest under key while holding that map's lock, then added to mRequestQueue.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.VehicleStatus;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * Query the vehicle status information operation
 *
 * @see #call
 */
class VehicleStatusOnSubscribe implements Observable.OnSubscribe {
    final Rk410ApiServiceImpl service;
    final String address;
    final String key;

    VehicleStatusOnSubscribe(Rk410ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    public void call(final Subscriber subscriber) {
        // request
        BleRequest request = new BleRequest(
                0, BleTarget.of(
                address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_SYNCDATA),
                null,
                o -> {
                    // A successful reply produces a single onNext and then completes the stream.
                    subscriber.onNext(o);
                    subscriber.onCompleted();
                },
                e -> subscriber.onError(e));
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(parseData -> {
            VehicleStatus status = null;
            try {
                status = RkFieldConverter.bytes2entity(
                        new VehicleStatus(), parseData.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();
                // Any of the three conversion exceptions is wrapped in a ParseError for the
                // subscriber; status stays null and that is what the parser returns.
                subscriber.onError(new ParseError(e));
            }
            return status;
        });

        // add request to all requests
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
