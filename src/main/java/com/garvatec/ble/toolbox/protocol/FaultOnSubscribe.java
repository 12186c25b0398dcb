/*
 * Reads a device's fault record once for each subscriber. call builds a BleRequest for the
 * fault-data characteristic of the sync-data service at address with no outgoing payload. It gives
 * the request the service's auth code creator and a parser that maps response bytes onto a new
 * Fault, registers it in the service's shared allRequest under key, and then adds it to
 * mRequestQueue. A parsed reply is emitted with onNext followed by onCompleted; a request error
 * goes to onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.Fault;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * Query the fault information operation
 *
 * @see #call
 */
class FaultOnSubscribe implements Observable.OnSubscribe {
    final Rk410ApiServiceImpl service;
    final String address;
    final String key;

    FaultOnSubscribe(Rk410ApiServiceImpl service, String address, String key) {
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
                address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_FAULTDATA),
                null,
                o -> {
                    subscriber.onNext(o);
                    subscriber.onCompleted();
                },
                e -> subscriber.onError(e));
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(parseData -> {
            Fault fault = null;
            try {
                fault = RkFieldConverter.bytes2entity(
                        new Fault(), parseData.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();
                // Conversion failures surface to the subscriber as a ParseError, and the parser
                // then returns null because fault was never assigned.
                subscriber.onError(new ParseError(e));
            }
            return fault;
        });

        // add request to all requests
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
