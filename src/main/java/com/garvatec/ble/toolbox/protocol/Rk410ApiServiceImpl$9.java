/*
 * Reads one remote controller's settings from the device over BLE and emits them as a
 * RemoteController. It sends a parameter frame whose payload is the single index byte to the
 * write-parameter characteristic. Like the write path, it registers the request under key in the
 * shared allRequest map under its lock and then queues it. The parser extracts the parameter block
 * from the reply before converting it. Building the request here has no try/catch, so an exception
 * from BleTarget.of or Rk410Frames.parameter leaves call rather than reaching onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$9 implements Observable.OnSubscribe {

    final String address;
    final int index;
    final String key;
    final Rk410ApiServiceImpl service;

    Rk410ApiServiceImpl$9(final Rk410ApiServiceImpl service, final String address, final int index, final String key) {
        this.service = service;
        this.address = address;
        this.index = index;
        this.key = key;
    }

    // Raw OnSubscribe entry point, forwarded to the typed overload
    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    public void call(Subscriber subscriber) {
        String target = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
                CGGattAttributes.SPIRIT_WRT_PARAM);
        // Only the low 8 bits of index are kept, so 1 sends 0x01, 255 sends 0xFF, and 257 also
        // sends 0x01.
        byte[] command = Rk410Frames.parameter(0, 12, new byte[]{(byte)index});
        final BleRequest request = new BleRequest(1, target, command,
                response -> {
                    subscriber.onNext((RemoteController) response);
                    subscriber.onCompleted();
                }, subscriber::onError);
        request.setAuthCodeCreator(this.service.mAuthCodeCreator);
        // On conversion failure the subscriber gets a ParseError and the parser returns null.
        request.setResponseDataParser(response -> {
            RemoteController result = null;
            try {
                // The response payload passes through Rk410Frames.parameterBlock before conversion, whereas the write
                // result is converted from response.data directly.
                result = RkFieldConverter.bytes2entity(new RemoteController(), Rk410Frames.parameterBlock(response.data));
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();
                subscriber.onError(new ParseError(e));
            }
            return result;
        });
        // Locks the same monitor as the write path, because both put into the one map owned by the
        // service.
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
