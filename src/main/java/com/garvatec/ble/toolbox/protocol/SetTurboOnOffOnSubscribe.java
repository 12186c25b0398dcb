/*
 * Sends one BLE write that switches Turbo on or off and reports the device's answer as a
 * ConfigResult. call turns open into a payload byte, frames it, and targets the parameter-write
 * characteristic of the sync-data service. It attaches the service's auth code creator, stores the
 * request in service.allRequest under key, and then queues it on service.mRequestQueue. The reply
 * bytes are converted straight into a ConfigResult and emitted once before onCompleted. All setup
 * sits inside one try, so an exception while building, registering or queueing reaches the
 * subscriber's onError and does not escape call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * Turbo开关的Rx请求
 */
class SetTurboOnOffOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
    /**
     * The requested switch state, read only when call runs and turned into a single byte.
     */
    final boolean open;
    final String address;
    final String key;
    final Rk410ApiServiceImpl service;

    SetTurboOnOffOnSubscribe(Rk410ApiServiceImpl service, String address, boolean open, String key) {
        this.service = service;
        this.address = address;
        this.open = open;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super ConfigResult> subscriber) {
        try {
            String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // The boolean becomes one byte, then Rk410Frames.parameter turns it into the payload for command 21 in
            // write form 1.
            byte value = Rk410Frames.flag(open);
            byte[] data = Rk410Frames.parameter(1, 21, Rk410Frames.bytes(value));
            // One response yields exactly one onNext, then onCompleted.
            Listener<ConfigResult> listener = new Listener<ConfigResult>() {
                @Override
                public void onResponse(ConfigResult response) {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            };

            BleRequest<ConfigResult> mValidBleRequest = new BleRequest<>(1, url, data,
                    listener, subscriber::onError);
            mValidBleRequest.setAuthCodeCreator(service.mAuthCodeCreator);
            mValidBleRequest.setResponseDataParser(new ResponseDataParser<ConfigResult>() {
                @Override
                public ConfigResult parse(BleResponse response) {
                    // Left null when conversion throws, after ParseError has already been
                    // delivered.
                    ConfigResult configResult = null;
                    try {
                        configResult = RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                        subscriber.onError(new ParseError(e));
                    }
                    return configResult;
                }
            });

            // The put is done under the map's lock and before queueing, so the request is
            // registered by key before it can be processed.
            synchronized (service.allRequest) {
                service.allRequest.put(key, mValidBleRequest);
            }
            service.mRequestQueue.add(mValidBleRequest);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

}
