/*
 * A ResponseDataParser that holds one subscriber and hands decoding to $25._lambda$call$1. It
 * returns that method's ConfigResult, or null after that method has already signalled a parse
 * error.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;


import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$25$$Lambda$3 implements ResponseDataParser {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$25$$Lambda$3(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static ResponseDataParser get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$25$$Lambda$3(subscriber);
    }

    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$25$$Lambda$3(subscriber);
    }

    /**
     * The subscriber is passed along with the response so that the decoder can report a ParseError
     * itself.
     */
    @Override
    public Object parse(BleResponse response) {
        return Rk4102ApiServiceImpl$25._lambda$call$1(this.arg$1, response);
    }
}
