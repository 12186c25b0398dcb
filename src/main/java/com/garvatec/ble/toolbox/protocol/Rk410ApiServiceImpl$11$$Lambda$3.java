/*
 * ResponseDataParser that hands each BleResponse, with the held Subscriber, to
 * Rk410ApiServiceImpl$11._lambda$call$1, so that conversion failures are reported to that same
 * subscriber.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;

import rx.Subscriber;

final class Rk410ApiServiceImpl$11$$Lambda$3 implements ResponseDataParser {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$11$$Lambda$3(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static ResponseDataParser get$Lambda(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$11$$Lambda$3(subscriber);
    }

    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$11$$Lambda$3(subscriber);
    }

    @Override
    public Object parse(BleResponse response) {
        // Yields null when conversion failed, after the failure has already gone to onError.
        return Rk410ApiServiceImpl$11._lambda$call$1(this.arg$1, response);
    }
}
