package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.Listener;

import rx.Subscriber;

/**
 * Adapter that hands a BLE response to Rk410OpenBoxOnSubscribe.emitResult for the wrapped
 * subscriber; the cast assumes the response is a RemoteControlResult.
 */
final class RemoteControlResponseListener implements Listener {
    private final Subscriber subscriber;

    private RemoteControlResponseListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static Listener newInstance(Subscriber subscriber) {
        return new RemoteControlResponseListener(subscriber);
    }

    /**
     * Public factory; the constructor stays private so instances come only from here.
     */
    public static Listener create(Subscriber subscriber) {
        return newInstance(subscriber);
    }

    @Override
    public void onResponse(Object response) {
        Rk410OpenBoxOnSubscribe.emitResult(subscriber, (RemoteControlResult) response);
    }
}
