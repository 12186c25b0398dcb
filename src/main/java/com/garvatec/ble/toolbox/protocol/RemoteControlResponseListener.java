package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.w;

import rx.Subscriber;

/**
 * Adapter that hands a BLE response to RemoteControlOnSubscribe.handleResponse for the wrapped
 * subscriber; the cast assumes the response is a RemoteControlResult.
 */
final class RemoteControlResponseListener implements w {
    private final Subscriber subscriber;

    private RemoteControlResponseListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static w newInstance(Subscriber subscriber) {
        return new RemoteControlResponseListener(subscriber);
    }

    /**
     * Public factory; the constructor stays private so instances come only from here.
     */
    public static w create(Subscriber subscriber) {
        return newInstance(subscriber);
    }

    @Override
    public void onResponse(Object response) {
        RemoteControlOnSubscribe.handleResponse(subscriber, (RemoteControlResult) response);
    }
}
