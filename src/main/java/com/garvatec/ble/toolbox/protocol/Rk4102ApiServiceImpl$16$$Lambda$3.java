/*
 * Adapts a Subscriber into a ResponseDataParser for the electric-machine write. parse forwards the
 * captured subscriber and the BleResponse to Rk4102ApiServiceImpl$16._lambda$call$1.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$16$$Lambda$3 implements ResponseDataParser {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$16$$Lambda$3(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ResponseDataParser get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$16$$Lambda$3(subscriber);
    }

    /**
     * Builds a new instance per call, so the parser reports to the same subscriber as that
     * request's listeners.
     */
    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$16$$Lambda$3(subscriber);
    }

    /**
     * Returns a ConfigResult, or null after a ParseError has been delivered to the subscriber.
     */
    @Override
    public Object parse(BleResponse response) {
        return Rk4102ApiServiceImpl$16._lambda$call$1(this.subscriber, response);
    }
}
