/*
 * Writes a full set of Turbo parameters to the device and reports the result as a ConfigResult.
 * call serializes the given TurboParameter with RkFieldConverter.entity2bytes and wraps it in a
 * form-1 frame for command 20. GetTurboParameterOnSubscribe reads with that command number in form
 * 0. The frame is sent to the parameter-write characteristic of the sync-data service. The request
 * shares the service's auth code creator and is stored in service.allRequest under key before it
 * joins service.mRequestQueue. A successful reply gives one onNext and then onCompleted, and any
 * exception during setup or conversion reaches onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * 设置turbo参数的Rx请求
 */
class SetTurboParameterOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
    final String address;
    final String key;
    /**
     * Held by reference and serialized only when call runs, so its state at subscription time is
     * what gets written.
     */
    final TurboParameter turboParameter;
    final Rk410ApiServiceImpl service;

    SetTurboParameterOnSubscribe(Rk410ApiServiceImpl service, String address, TurboParameter turboParameter, String key) {
        this.service = service;
        this.address = address;
        this.turboParameter = turboParameter;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super ConfigResult> subscriber) {
        try {
            String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
            // An exception from entity2bytes is caught by the outer catch and sent to onError, so
            // no request is registered or queued.
            byte[] data = Rk410Frames.parameter(1, 20, RkFieldConverter.entity2bytes(turboParameter));
            // Emits the single ConfigResult and completes the stream.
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
                    // Stays null if conversion fails, in which case ParseError has already been
                    // sent to the subscriber.
                    ConfigResult configResult = null;
                    try {
                        // Unlike the Get requests, the payload is converted without first passing
                        // through Rk410Frames.parameterBlock.
                        configResult = RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                        subscriber.onError(new ParseError(e));
                    }
                    return configResult;
                }
            });

            // The request is registered by key under the map's lock before queueing, so it is
            // findable as soon as the queue may run it.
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
