/*
 * Routes a BleRequest's raw response to a static parse method on the $13 class, which also
 * receives the captured subscriber.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;

import rx.Subscriber;

final class Rk410ApiServiceImpl$13$$Lambda$3 implements ResponseDataParser {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$13$$Lambda$3(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$13$$Lambda$3(subscriber);
    }

    @Override
    public Object parse(BleResponse response) {
        // Whatever that method returns, including null, is handed back unchanged as this parser's
        // result.
        return Rk410ApiServiceImpl$13._lambda$call$1(this.arg$1, response);
    }
}
