/*
 * Adapts a Subscriber into a ResponseDataParser for the battery-parameter write. parse passes the
 * captured subscriber and the BleResponse to Rk4102ApiServiceImpl$14._lambda$call$1 and returns
 * whatever that gives back.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$14$$Lambda$3 implements ResponseDataParser {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$14$$Lambda$3(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static ResponseDataParser get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$14$$Lambda$3(subscriber);
    }

    /**
     * get$Lambda and lambdaFactory$ both build a new instance bound to the given subscriber, so
     * each request's parser reports errors to its own subscriber.
     */
    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$14$$Lambda$3(subscriber);
    }

    /**
     * Returns a ConfigResult, or null after a ParseError has already been sent to the subscriber.
     */
    @Override
    public Object parse(BleResponse response) {
        return Rk4102ApiServiceImpl$14._lambda$call$1(this.subscriber, response);
    }
}
