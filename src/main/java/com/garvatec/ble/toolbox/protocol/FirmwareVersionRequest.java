/*
 * Wraps a BLE exchange that sends a parameter frame built from type and yields a FirmwareVersion,
 * as an RxJava source. Each subscription runs call, which targets the sync-data service's
 * write-parameter characteristic. It emits the parsed result through onNext then onCompleted and
 * forwards failures to onError. Like the other requests here, it is registered in the service's
 * allRequest table under key and then queued.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.FirmwareVersion;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class FirmwareVersionRequest implements Observable.OnSubscribe<FirmwareVersion> {

    final Rk4102ApiServiceImpl service;
    final String address;
    final int type;
    final String key;

    FirmwareVersionRequest(Rk4102ApiServiceImpl service, String address, int type, String key) {
        this.service = service;
        this.address = address;
        this.type = type;
        this.key = key;
    }

    @Override
    public void call(Subscriber<? super FirmwareVersion> subscriber) {
        String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);

        // Only the low eight bits of type are sent because of the byte cast: a type of 257 goes
        // out as 1, and 255 goes out as the byte -1.
        byte[] data = Rk4102Frames.parameter(0, 241, new byte[]{(byte)type});

        Listener<FirmwareVersion> listener
                = response -> {
            subscriber.onNext(response);
            subscriber.onCompleted();
        };

        ErrorListener errorListener
                = subscriber::onError;

        BleRequest<FirmwareVersion> request = new BleRequest<>(1, url, data, listener, errorListener);

        request.setAuthCodeCreator(service.mAuthCodeCreator);
        // Parse failures reach the subscriber as a ParseError, and the parser returns null.
        request.setResponseDataParser(response -> {
            FirmwareVersion result = null;
            try {
                // Unlike the other requests, the raw response passes through Rk4102Frames.parameterBlock before field
                // conversion.
                result = RkFieldConverter.bytes2entity(new FirmwareVersion(), Rk4102Frames.parameterBlock(response.data));
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();

                subscriber.onError(new ParseError(e));
            }
            return result;
        });

        // The shared table is locked for the put, and registration happens before the request
        // joins the queue.
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
