/*
 * On each subscription, builds a parameter-read request for the given address, stores it in the
 * service's allRequest map under the key, and queues it. The reply is cut down to its parameter
 * block, converted into an ECUParameter, and emitted once before completion. Exceptions thrown
 * while building or queuing reach the subscriber as onError, and so do conversion failures.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ECUParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410GetEcuParameterOnSubscribe implements Observable.OnSubscribe<ECUParameter> {
    final Rk410ApiServiceImpl service;
    final String address;
    final String key;

    Rk410GetEcuParameterOnSubscribe(Rk410ApiServiceImpl service, final String address, final String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super ECUParameter> subscriber) {
        try {
            final String addr = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes
                    .SPIRIT_WRT_PARAM);

            // command frame: operation, parameter block type, no payload
            final byte[] data = Rk410Frames.parameter(0, 4, null);

            final BleRequest req = new BleRequest(1, addr, data, 
                parameter -> {
                    // One result and then completion, so downstream sees at most one ECUParameter
                    // per subscription.
                    subscriber.onNext((ECUParameter) parameter);
                    subscriber.onCompleted();
                }, subscriber::onError);

            req.setAuthCodeCreator(service.mAuthCodeCreator);

            // The raw response goes through Rk410Frames.parameterBlock before field conversion, while the set variants
            // convert win.a directly. Both paths must stay in step with the frame format.
            req.setResponseDataParser((res) -> {
                ECUParameter res__ = null;
                try {
                    // If conversion fails, the subscriber receives a ParseError wrapping the cause
                    // and the parser returns null.
                    res__ = RkFieldConverter.bytes2entity(new ECUParameter(), Rk410Frames.parameterBlock(res.data));
                } catch (IllegalAccessException | RkFieldException | FieldConvertException e1) {
                    e1.printStackTrace();
                    subscriber.onError(new ParseError(e1));
                }
                return res__;
            });

            // Every request of the service shares this map, so writes are guarded by its monitor.
            // A repeated key overwrites the older entry.
            synchronized (service.allRequest) {
                service.allRequest.put(key, req);
            }
            service.mRequestQueue.add(req);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
