/*
 * A Listener that keeps one subscriber and passes each response, cast to SpeedParameter, to
 * $26._lambda$call$0, which emits it once and completes.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.ble.Listener;


import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$26$$Lambda$1 implements Listener {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$26$$Lambda$1(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$26$$Lambda$1(subscriber);
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$26$$Lambda$1(subscriber);
    }

    /**
     * If the response is not a SpeedParameter, the cast throws ClassCastException and the
     * subscriber receives nothing from this path.
     */
    @Override
    public void onResponse(Object response) {
        Rk4102ApiServiceImpl$26._lambda$call$0(this.arg$1, (SpeedParameter) response);
    }
}
