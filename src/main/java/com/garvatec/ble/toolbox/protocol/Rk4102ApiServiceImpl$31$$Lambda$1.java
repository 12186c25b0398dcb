/*
 * Adapts a Subscriber to the Listener callback. The wrapped subscriber is held in arg$1, and each
 * response is cast to ConfigResult and handed, together with that subscriber, to
 * Rk4102ApiServiceImpl$31._lambda$call$0. Both static factories wrap the given subscriber in a new
 * instance.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;


import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$31$$Lambda$1 implements Listener {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$31$$Lambda$1(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$31$$Lambda$1(subscriber);
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$31$$Lambda$1(subscriber);
    }

    @Override
    public void onResponse(Object obj) {
        // A response that is not a ConfigResult causes a ClassCastException here, before the
        // handler is called.
        Rk4102ApiServiceImpl$31._lambda$call$0(this.arg$1, (ConfigResult) obj);
    }
}
