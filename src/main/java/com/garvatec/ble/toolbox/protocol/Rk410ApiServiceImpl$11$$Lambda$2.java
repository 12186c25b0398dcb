/*
 * ErrorListener that sends each BleError to the held Subscriber's onError, ending that
 * subscriber's stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;

import rx.Subscriber;

final class Rk410ApiServiceImpl$11$$Lambda$2 implements ErrorListener {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$11$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static ErrorListener get$Lambda(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$11$$Lambda$2(subscriber);
    }

    public static ErrorListener lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$11$$Lambda$2(subscriber);
    }

    @Override
    public void onErrorResponse(BleError bleError) {
        // The BleError is passed through unchanged, while conversion failures from the parser
        // arrive wrapped in ParseError.
        this.arg$1.onError(bleError);
    }
}
