/*
 * Supplies the parsing step for a config-result request, holding the Subscriber so that parsing
 * can report failure to the same stream the result is meant for.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;

import rx.Subscriber;

/**
 * Delegates parsing to Rk410ApiServiceImpl$8.parseConfigResult, which may report an error to the
 * subscriber.
 */
final class ConfigResultResponseParser implements ResponseDataParser {
    private final Subscriber subscriber;

    private ConfigResultResponseParser(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ResponseDataParser create(Subscriber subscriber) {
        return new ConfigResultResponseParser(subscriber);
    }

    public static ResponseDataParser of(Subscriber subscriber) {
        return create(subscriber);
    }

    @Override
    public Object parse(BleResponse parseData) {
        // The returned object is passed through unchanged; no check or conversion happens here.
        return Rk410ApiServiceImpl$8.parseConfigResult(subscriber, parseData);
    }
}
