/*
 * Each time an Rx subscriber subscribes, builds a BLE key-function request and queues it, then
 * emits the decoded RemoteControlResult once and completes. Before queuing, the request is stored
 * in the service's shared allRequest map under the caller's key. Both BLE errors and conversion
 * failures end the stream through onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("Convert2Lambda")
class Rk410FindOnSubscribe implements Observable.OnSubscribe<RemoteControlResult> {
    /**
     * Gives each subscription the auth code creator, the pending-request map and the request
     * queue, all shared across requests.
     */
    private final Rk410ApiServiceImpl service;
    private final String address;
    private final String key;

    Rk410FindOnSubscribe(Rk410ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super RemoteControlResult> subscriber) {
        // The target string combines the device address with the sync-data service and the
        // key-function characteristic.
        String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC);
        byte[] datas = Rk410Frames.command(1);
        BleRequest request = new BleRequest(1, url, datas, new Listener() {
            @Override
            public void onResponse(Object requestResult) {
                // onNext followed by onCompleted, so a subscription carries at most one result.
                subscriber.onNext((RemoteControlResult) requestResult);
                subscriber.onCompleted();
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(BleError error) {
                subscriber.onError(error);
            }
        });
        // Set before the request is queued below, so the queued request already carries the auth
        // code creator.
        request.setAuthCodeCreator(service.mAuthCodeCreator);
        request.setResponseDataParser(new ResponseDataParser() {
            @Override
            public Object parse(BleResponse response) {
                RemoteControlResult result = null;
                try {
                    // Fills a fresh RemoteControlResult from the response bytes. On any of the
                    // three caught exceptions, the subscriber receives a ParseError wrapping the
                    // cause and null is returned.
                    result = RkFieldConverter.bytes2entity(new RemoteControlResult(), response.data);
                } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                    e.printStackTrace();
                    subscriber.onError(new ParseError(e));
                }
                return result;
            }
        });
        // The map is shared with other subscriptions, so writes happen under its monitor. Putting
        // an existing key replaces the earlier request.
        synchronized (service.allRequest) {
            service.allRequest.put(key, request);
        }
        // The request is queued only after it is registered, so it can be found by key before any
        // reply arrives.
        service.mRequestQueue.add(request);
    }
}
