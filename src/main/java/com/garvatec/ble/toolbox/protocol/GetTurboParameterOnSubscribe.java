/*
 * Builds and queues one BLE read of the Turbo parameters each time a subscriber subscribes. call
 * sends a form-0 frame for command 20 with no payload to the parameter-write characteristic of the
 * sync-data service. SetTurboParameterOnSubscribe writes with the same command number in form 1.
 * The request gets the service's auth code creator and is stored in service.allRequest under key
 * before service.mRequestQueue receives it. The reply is converted to a TurboParameter and emitted
 * once, followed by onCompleted, and failures reach onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取Turbo参数的Rx请求
 */
class GetTurboParameterOnSubscribe implements Observable.OnSubscribe<TurboParameter> {
    final String address;
    final String key;
    /**
     * Provides mAuthCodeCreator, allRequest and mRequestQueue, which call reads or changes in that
     * order.
     */
    final Rk410ApiServiceImpl service;

    GetTurboParameterOnSubscribe(Rk410ApiServiceImpl service, String address, String key) {
        this.service = service;
        this.address = address;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super TurboParameter> subscriber) {
        String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
        // Form 0 with a null payload makes a read, and command 20 is the same number the Turbo
        // write uses.
        byte[] data = Rk410Frames.parameter(0, 20, null);
        Listener<TurboParameter> listener = new Listener<TurboParameter>() {
            @Override
            public void onResponse(TurboParameter response) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        };

        // Transport-side failures reported by the request go straight to the subscriber's onError.
        BleRequest<TurboParameter> mValidBleRequest = new BleRequest<>(1, url, data,
                listener, subscriber::onError);
        mValidBleRequest.setAuthCodeCreator(service.mAuthCodeCreator);

        mValidBleRequest.setResponseDataParser(new ResponseDataParser<TurboParameter>() {
            @Override
            public TurboParameter parse(BleResponse response) {
                // Returned as null when conversion fails, after ParseError has been sent to the
                // subscriber.
                TurboParameter turboParameter = null;
                try {
                    // The raw bytes pass through Rk410Frames.parameterBlock before conversion, as in
                    // GetGearParameterOnSubscribe.
                    turboParameter = RkFieldConverter.bytes2entity(new TurboParameter(), Rk410Frames.parameterBlock(response.data));
                } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                    e.printStackTrace();
                    subscriber.onError(new ParseError(e));
                }
                return turboParameter;
            }
        });

        // Registering before enqueueing keeps the request findable by key for its whole time in
        // the queue.
        synchronized (service.allRequest) {
            service.allRequest.put(key, mValidBleRequest);
        }
        service.mRequestQueue.add(mValidBleRequest);
    }

}
