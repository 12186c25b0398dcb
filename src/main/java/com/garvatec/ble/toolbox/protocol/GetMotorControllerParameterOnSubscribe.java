/*
 * Reads the motor controller parameter block from a BLE device when an RxJava subscriber
 * subscribes. call() resolves the target characteristic, builds a read frame with no payload, and
 * attaches the service's auth-code creator and a parser that turns the unwrapped response into a
 * MotorControllerParameter. It then registers the request under the caller's key in the service's
 * shared allRequest map and adds it to the service's request queue. The success listener emits the
 * parsed object and completes, and request errors go to onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class GetMotorControllerParameterOnSubscribe implements Observable.OnSubscribe<MotorControllerParameter> {
    final Rk410ApiServiceImpl service;
    final String address;
    /**
     * Identifies this request in service.allRequest.
     */
    final String key;

    GetMotorControllerParameterOnSubscribe(Rk410ApiServiceImpl service, final String address, final String key) {

        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super MotorControllerParameter> subscriber) {
        // This has no surrounding try/catch, unlike the other three classes. An exception from
        // BleTarget.of, Rk410Frames.parameter or queueing propagates out of call() instead of reaching subscriber.onError.
        final String addr = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes
                .SPIRIT_WRT_PARAM);

        // command frame: operation, parameter block type, no payload
        final byte[] data = Rk410Frames.parameter(0, 18, null);

        final BleRequest req = new BleRequest(1, addr, data, 
        response -> {
            // The cast relies on the response parser below having produced a
            // MotorControllerParameter.
            subscriber.onNext((MotorControllerParameter) response);
            subscriber.onCompleted();
        }, subscriber::onError);

        req.setAuthCodeCreator(service.mAuthCodeCreator);

        // If conversion fails, the subscriber receives a ParseError wrapping the cause, and the
        // parser returns null.
        req.setResponseDataParser(response -> {
            MotorControllerParameter res__ = null;
            try {
                // Rk410Frames.parameterBlock unwraps the response before conversion, matching the ECU get path.
                res__ = RkFieldConverter.bytes2entity(new MotorControllerParameter(), Rk410Frames.parameterBlock(response.data));
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();
                subscriber.onError(new ParseError(e));
            }
            return res__;
        });

        // The map is shared with other requests, so it is locked while the entry is added. The
        // request is registered before it is queued, so the entry is already in place when the
        // queue picks it up.
        synchronized (service.allRequest) {
            service.allRequest.put(key, req);
        }
        service.mRequestQueue.add(req);
    }
}
