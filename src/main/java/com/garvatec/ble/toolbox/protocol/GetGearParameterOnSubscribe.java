/*
 * Builds and queues one BLE read of the gear configuration each time a subscriber subscribes to an
 * Observable created from this object. call aims at the parameter-write characteristic of the
 * sync-data service and sends a form-0 frame for command 14 with no payload. The BleRequest shares
 * the service's auth code creator, is stored in service.allRequest under key, and is then added to
 * service.mRequestQueue. A parsed GearParameter arrives as one onNext followed by onCompleted.
 * Request errors and conversion errors end the stream through onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取档位配置的Rx请求
 */
class GetGearParameterOnSubscribe implements Observable.OnSubscribe<GearParameter> {
    final String address;
    final String key;
    /**
     * Shared owner of the auth code creator, the request map and the queue, and call uses all
     * three for every subscription.
     */
    final Rk410ApiServiceImpl service;

    GetGearParameterOnSubscribe(Rk410ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super GearParameter> subscriber) {
        String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        byte[] data = Rk410Frames.parameter(0, 14, null);
        // Emits exactly one item and then completes, so the Observable behaves as a single-value
        // request.
        Listener<GearParameter> listener = new Listener<GearParameter>() {
            @Override
            public void onResponse(GearParameter response) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        };

        // The error callback is the subscriber's own onError, so errors the request reports end
        // the stream without an item.
        BleRequest<GearParameter> mValidBleRequest = new BleRequest<>(1, url, data,
                listener, subscriber::onError);
        mValidBleRequest.setAuthCodeCreator(service.mAuthCodeCreator);

        mValidBleRequest.setResponseDataParser(new ResponseDataParser<GearParameter>() {
            @Override
            public GearParameter parse(BleResponse response) {
                // Stays null if conversion throws; in that case onError has already been sent
                // before null is returned.
                GearParameter gearParameter = null;
                try {
                    // The raw payload passes through Rk410Frames.parameterBlock before conversion, unlike the Set
                    // requests, which convert response.data directly.
                    gearParameter = RkFieldConverter.bytes2entity(new GearParameter(), Rk410Frames.parameterBlock(response.data));
                } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                    e.printStackTrace();
                    subscriber.onError(new ParseError(e));
                }
                return gearParameter;
            }
        });

        // The request is stored under key before it reaches the queue, so it can be found by key
        // from the moment it may run. Locking the shared map serializes this put with other code
        // that synchronizes on the same object.
        synchronized (service.allRequest) {
            service.allRequest.put(key, mValidBleRequest);
        }
        service.mRequestQueue.add(mValidBleRequest);
    }

}
