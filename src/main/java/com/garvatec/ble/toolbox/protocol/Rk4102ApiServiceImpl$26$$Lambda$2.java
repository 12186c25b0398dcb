/*
 * An ErrorListener bound to one subscriber that turns each BleError into an onError call, ending
 * that subscriber's stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;


import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$26$$Lambda$2 implements ErrorListener {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$26$$Lambda$2(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static ErrorListener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$26$$Lambda$2(subscriber);
    }

    /**
     * Every call wraps the given subscriber in a new instance. The private constructor makes this
     * public factory the way $26.call obtains one.
     */
    public static ErrorListener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$26$$Lambda$2(subscriber);
    }

    @Override
    public void onErrorResponse(BleError error) {
        this.arg$1.onError((Throwable) error);
    }
}
