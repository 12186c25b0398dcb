/*
 * Adapts the ResponseDataParser callback for Rk4102ApiServiceImpl$11, passing each BleResponse
 * together with the captured subscriber to _lambda$call$1.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;

import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$11$$Lambda$3 implements ResponseDataParser {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$11$$Lambda$3(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$11$$Lambda$3(subscriber);
    }

    @Override
    public Object parse(BleResponse response) {
        // Returns whatever that helper returns, including null when it has already sent a
        // ParseError to the subscriber.
        return Rk4102ApiServiceImpl$11._lambda$call$1(this.subscriber, response);
    }
}
