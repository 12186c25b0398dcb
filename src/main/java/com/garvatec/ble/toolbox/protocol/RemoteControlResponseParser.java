/*
 * Bridges the BLE toolbox's response-parsing hook to a shared static parse routine. Each instance
 * holds one subscriber so that routine can report to it while turning raw response data into a
 * result.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;

import rx.Subscriber;

/**
 * Adapter that delegates parsing to Rk410OpenBoxOnSubscribe.parseResult, passing the subscriber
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

    public static ResponseDataParser create(Subscriber subscriber) {
        return newInstance(subscriber);
    }

    @Override
    public Object parse(BleResponse data) {
        // The returned object goes back to the BLE layer unchanged as the parsed response.
        return Rk410OpenBoxOnSubscribe.parseResult(subscriber, data);
    }
}
