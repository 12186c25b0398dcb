/*
 * Asks a device for its firmware version once per subscriber. Unlike the plain reads, call sends
 * data: a frame from Rk410Frames.parameter built with 0, 0xf1 and the type byte, written to the
 * write-parameter characteristic of the sync-data service. The reply is parsed into a
 * FirmwareVersion, emitted with onNext and followed by onCompleted, while request errors go to
 * onError. Like the other operations, the request uses the service's auth code creator, is put
 * into allRequest under key and only then queued.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.FirmwareVersion;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * Query the firmware version information operation
 *
 * @see #call
 */
class FirmwareVersionOnSubscribe implements Observable.OnSubscribe {
    final Rk410ApiServiceImpl service;
    final String address;
    /**
     * Sent as one byte, so only the low eight bits count: a type of 0x101 goes out as 0x01.
     */
    final int type;
    final String key;

    FirmwareVersionOnSubscribe(Rk410ApiServiceImpl service, String address, int type, String key) {
        this.service = service;
        this.address = address;
        this.type = type;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        call((Subscriber) o);
    }

    public void call(final Subscriber subscriber) {
        // request
        BleRequest request = new BleRequest(
                1, BleTarget.of(
                address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM),
                Rk410Frames.parameter(0, 0xf1, new byte[]{(byte)type}),
                o -> {
                    subscriber.onNext(o);
                    subscriber.onCompleted();
                },
                e -> subscriber.onError(e));
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(parseData -> {
            FirmwareVersion version = null;
            try {
                // The response bytes go through Rk410Frames.parameterBlock before conversion, unlike the plain read
                // operations, which convert parseData.data directly.
                byte[] payload = Rk410Frames.parameterBlock(parseData.data);
                version = RkFieldConverter.bytes2entity(
                        new FirmwareVersion(), payload);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                e.printStackTrace();
                // On a conversion failure the subscriber receives a ParseError and the parser
                // returns null.
                subscriber.onError(new ParseError(e));
            }
            return version;
        });

        // add request to all requests
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        service.mRequestQueue.add(request);
    }
}
