package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.w;

import rx.Subscriber;

/**
 * Response callback that casts the response to ConfigResult; any other type throws
 * ClassCastException.
 */
final class ConfigResultResponseListener implements w {
    private final Subscriber subscriber;

    private ConfigResultResponseListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static w create(Subscriber subscriber) {
        return new ConfigResultResponseListener(subscriber);
    }

    /**
     * Only public factory; the constructor and create stay private.
     */
    public static w of(Subscriber subscriber) {
        return create(subscriber);
    }

    @Override
    public void onResponse(Object response) {
        ConfigResultOnSubscribe.emitResult(subscriber, (ConfigResult) response);
    }
}
