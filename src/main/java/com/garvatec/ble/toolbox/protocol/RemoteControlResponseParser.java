package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.g;
import com.garvatec.ble.toolbox.ResponseDataParser;

import rx.Subscriber;

/**
 * Adapter that delegates parsing to RemoteControlOnSubscribe.parseResponse, passing the subscriber
 * along with the data.
 */
final class RemoteControlResponseParser implements ResponseDataParser {
    private final Subscriber subscriber;

    private RemoteControlResponseParser(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ResponseDataParser newInstance(Subscriber subscriber) {
        return new RemoteControlResponseParser(subscriber);
    }

    /**
     * Public factory; the constructor stays private.
     */
    public static ResponseDataParser create(Subscriber subscriber) {
        return newInstance(subscriber);
    }

    @Override
    public Object parse(g data) {
        return RemoteControlOnSubscribe.parseResponse(subscriber, data);
    }
}
