/*
 * Adapts a ResponseDataParser to an Rx subscriber. parse hands the response to
 * Rk4102ApiServiceImpl$1._lambda$call$1, which converts its data to a RemoteControlResult. If
 * conversion fails, that method signals a ParseError to the subscriber and returns null.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$1$$Lambda$3 implements ResponseDataParser {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$1$$Lambda$3(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static ResponseDataParser get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$1$$Lambda$3(subscriber);
    }

    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$1$$Lambda$3(subscriber);
    }

    @Override
    public Object parse(BleResponse gVar) {
        return Rk4102ApiServiceImpl$1._lambda$call$1(this.arg$1, gVar);
    }
}
