/*
 * Adapts a Subscriber into a ResponseDataParser for the battery-parameter read. parse forwards the
 * captured subscriber and the BleResponse to Rk4102ApiServiceImpl$15._lambda$call$1.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$15$$Lambda$3 implements ResponseDataParser {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$15$$Lambda$3(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ResponseDataParser get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$15$$Lambda$3(subscriber);
    }

    /**
     * Builds a new instance per call, so each request's parser reports to its own subscriber.
     */
    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$15$$Lambda$3(subscriber);
    }

    /**
     * Returns a BatteryParameter decoded from the reply, or null once a ParseError has gone to the
     * subscriber.
     */
    @Override
    public Object parse(BleResponse response) {
        return Rk4102ApiServiceImpl$15._lambda$call$1(this.subscriber, response);
    }
}
