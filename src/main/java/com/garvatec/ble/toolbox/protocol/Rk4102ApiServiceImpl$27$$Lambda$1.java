/*
 * A Listener holding one subscriber that forwards each response, cast to ConfigResult, to
 * $27._lambda$call$0, which emits it and completes the stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;


import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$27$$Lambda$1 implements Listener {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$27$$Lambda$1(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$27$$Lambda$1(subscriber);
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$27$$Lambda$1(subscriber);
    }

    /**
     * A response of any type other than ConfigResult fails the cast with ClassCastException before
     * the subscriber is reached.
     */
    @Override
    public void onResponse(Object response) {
        Rk4102ApiServiceImpl$27._lambda$call$0(this.arg$1, (ConfigResult) response);
    }
}
