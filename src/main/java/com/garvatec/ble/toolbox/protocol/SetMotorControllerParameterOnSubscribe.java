/*
 * Writes a MotorControllerParameter to a BLE device when a subscriber subscribes, and reports the
 * device's reply as a ConfigResult. The entity is serialized into the payload of a write frame
 * aimed at the same characteristic the read path uses. The request gets the service's auth-code
 * creator and a parser that turns the raw response into a ConfigResult. Then it is registered
 * under key in service.allRequest and queued. Any exception thrown while building or queueing the
 * request is passed to onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class SetMotorControllerParameterOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
    final Rk410ApiServiceImpl service;
    final String address;
    /**
     * The entity is serialized only when call() runs, so changes made to it before subscription
     * are what gets sent.
     */
    final MotorControllerParameter motorControllerParameter;
    final String key;

    SetMotorControllerParameterOnSubscribe(Rk410ApiServiceImpl service, final String address, final
            MotorControllerParameter motorControllerParameter, final String key) {

        this.service = service;
        this.address = address;
        this.motorControllerParameter = motorControllerParameter;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super ConfigResult> subscriber) {
        try {
            final String addr = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes
                    .SPIRIT_WRT_PARAM);

            // command frame: operation, parameter block type, payload
            final byte[] data = Rk410Frames.parameter(1, 18, RkFieldConverter
                    .entity2bytes(motorControllerParameter));

            final BleRequest req = new BleRequest(1, addr, data, 
            response -> {
                // The cast assumes the parser below produced a ConfigResult.
                subscriber.onNext((ConfigResult) response);
                subscriber.onCompleted();
            }, error -> subscriber.onError(error));

            req.setAuthCodeCreator(service.mAuthCodeCreator);
            // Unlike the read path, the response data is converted directly, without
            // Rk410Frames.parameterBlock unwrapping. If conversion fails, the subscriber receives
            // a ParseError and null is returned.
            req.setResponseDataParser((win) -> {
                ConfigResult result = null;
                try {
                    result = RkFieldConverter.bytes2entity(new ConfigResult(), win.data);
                } catch (IllegalAccessException | RkFieldException | FieldConvertException e1) {
                    e1.printStackTrace();
                    subscriber.onError(new ParseError(e1));
                }
                return result;
            });

            // The shared map is locked while the entry is added, and the entry is registered
            // before the request is queued.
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
