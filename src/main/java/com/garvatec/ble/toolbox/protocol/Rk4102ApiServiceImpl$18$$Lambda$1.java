/*
 * Adapts a Subscriber into a Listener. onResponse casts the received object to ConfigResult and
 * forwards it, together with the captured subscriber, to Rk4102ApiServiceImpl$18._lambda$call$0.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$18$$Lambda$1 implements Listener {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$18$$Lambda$1(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$18$$Lambda$1(subscriber);
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$18$$Lambda$1(subscriber);
    }

    /**
     * A non-ConfigResult object throws ClassCastException at the cast, before anything is
     * forwarded; null passes the cast unchanged.
     */
    @Override
    public void onResponse(Object obj) {
        Rk4102ApiServiceImpl$18._lambda$call$0(this.subscriber, (ConfigResult) obj);
    }
}
